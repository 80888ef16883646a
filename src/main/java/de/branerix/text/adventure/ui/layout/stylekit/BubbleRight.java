/*
 * Draws the right chat bubble as a rounded rectangle inset slightly from the given bounds, square
 * at its bottom-right corner and filled with a grey linear gradient. Paint, path, rect, radii and
 * gradient live in static caches reused on every call.
 */
package de.branerix.text.adventure.ui.layout.stylekit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class BubbleRight {

    //// Drawing Methods

    /**
     * Draws the right chat bubble.
     * @param canvas - the canvas
     * @param size - the bounding rect
     */
    public static void drawBubbleRight(Canvas canvas, RectF size) {

        // Set color attributes
        Paint paint = CacheForBubble.paint;
        int color = Color.argb(255, 102, 102, 102);
        int color2 = Color.argb(255, 133, 133, 133);

        // Cache gradients
        if (CacheForBubble.gradient == null) {
            // Built on the first call and reused; the colors are constants, so the cached gradient
            // stays valid.
            CacheForBubble.gradient = new PaintCodeGradient(new int[] {color, color2}, new float[] {0f,1f});}
        PaintCodeGradient gradient = CacheForBubble.gradient;

        // // Rectangle Drawing
        RectF rectangleRect = CacheForBubble.rectangleRect;
        // Each edge is a fraction of the bounds rounded with floor(x + 0.5); a 200 by 100 bounds
        // at the origin gives 3, 3, 197, 97.
        rectangleRect.set(size.left + (float)Math.floor(size.width() * 0.01511f + 0.5f), size.top + (float)Math.floor(size.height() * 0.02632f + 0.5f), size.left + (float)Math.floor(size.width() * 0.98741f + 0.5f), size.top + (float)Math.floor(size.height() * 0.96842f + 0.5f));
        Path rectanglePath = CacheForBubble.rectanglePath;
        rectanglePath.reset();
        // Half the shorter side, capped at 63; the 194 by 94 rect above gets min(47, 63) = 47.
        float cornerRadius = Math.min(Math.min(rectangleRect.width(), rectangleRect.height()) / 2f, 63f);
        float[] radii = CacheForBubble.rectangleCornerRadii;
        radii[1] = radii[0] = cornerRadius;
        radii[3] = radii[2] = cornerRadius;
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // indexes 4 and 5 square off the bottom-right corner.
        radii[5] = radii[4] = 0;
        radii[7] = radii[6] = cornerRadius;
        rectanglePath.addRoundRect(rectangleRect, radii, Path.Direction.CW);
        paint.reset();paint.setFlags(Paint.ANTI_ALIAS_FLAG);paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient.linearGradient(284.57f, 116.61f, -8.84f, 19.67f));
        canvas.drawPath(rectanglePath, paint);
    }

    //// Customization Infrastructure

    public enum ResizingBehavior {
        AspectFit, AspectFill, Stretch, Center
    }

    /**
     * Scales rect about target's center into result; an equal or null target copies rect and
     * Stretch copies target. A 100 by 50 rect in a 200 by 200 target under AspectFit scales by
     * min(2, 4) = 2, giving 200 by 100.
     */
    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {

        if (rect.equals(target) || target == null) {
            result.set(rect); return;
        }
        if (behavior == ResizingBehavior.Stretch) {result.set(target); return;}
        float xRatio = Math.abs(target.width() / rect.width());
        float yRatio = Math.abs(target.height() / rect.height());
        float scale = 0f;
        switch (behavior) {
            case AspectFit: scale = Math.min(xRatio, yRatio); break;
            case AspectFill: scale = Math.max(xRatio, yRatio); break;
            case Center: scale = 1f; break;
            case Stretch: break;
        }
        float newWidth = Math.abs(rect.width() * scale); float newHeight = Math.abs(rect.height() * scale);
        result.set(target.centerX() - newWidth / 2f, target.centerY() - newHeight / 2f, target.centerX() + newWidth / 2f, target.centerY() + newHeight / 2f);
    }

    //// Cache

    private static class CacheForBubble {
        private static Paint paint = new Paint();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static float[] rectangleCornerRadii = new float[8];
        private static PaintCodeGradient gradient = null;
    }
}
