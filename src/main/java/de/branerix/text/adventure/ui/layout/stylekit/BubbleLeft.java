package de.branerix.text.adventure.ui.layout.stylekit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class BubbleLeft {

    //// Drawing Methods

    /**
     * Draws the left chat bubble.
     * @param canvas - the canvas
     * @param size - the bounding rect
     */
    public static void drawBubbleLeft(Canvas canvas, RectF size) {

        // Set color attributes
        Paint paint = CacheForBubble.paint;
        int color2 = Color.argb(255, 41, 41, 41);
        int color = Color.argb(255, 61, 61, 61);

        // Cache gradients
        if (CacheForBubble.gradient == null) {
            CacheForBubble.gradient = new PaintCodeGradient(new int[] {color, color2}, new float[] {0f,1f});}
        PaintCodeGradient gradient = CacheForBubble.gradient;

        // // Rectangle Drawing
        RectF rectangleRect = CacheForBubble.rectangleRect;
        // Insets are rounded to whole pixels by floor(x + 0.5). A 400x100 size gives left 7, top
        // 3, right 395, bottom 97.
        rectangleRect.set(size.left + (float)Math.floor(size.width() * 0.01511f + 0.5f), size.top + (float)Math.floor(size.height() * 0.02632f + 0.5f), size.left + (float)Math.floor(size.width() * 0.98741f + 0.5f), size.top + (float)Math.floor(size.height() * 0.96842f + 0.5f));
        Path rectanglePath = CacheForBubble.rectanglePath;
        rectanglePath.reset();
        // Radius is half the shorter side, capped at 60; the 388x94 rect above gets 47.
        float cornerRadius = Math.min(Math.min(rectangleRect.width(), rectangleRect.height()) / 2f, 60f);
        float[] radii = CacheForBubble.rectangleCornerRadii;
        radii[1] = radii[0] = cornerRadius;
        radii[3] = radii[2] = cornerRadius;
        radii[5] = radii[4] = cornerRadius;
        // Radii are x,y pairs clockwise from top-left; the bottom-left corner stays square.
        radii[7] = radii[6] = 0;
        rectanglePath.addRoundRect(rectangleRect, radii, Path.Direction.CW);
        // Reset so that no state from an earlier draw carries over through the shared paint.
        paint.reset();paint.setFlags(Paint.ANTI_ALIAS_FLAG);paint.setStyle(Paint.Style.FILL);
        // Endpoints are fixed canvas coordinates and do not scale with size; CLAMP extends the end
        // colors beyond them.
        paint.setShader(gradient.linearGradient(0f, 98.14f, 277.2f, -12.9f));
        canvas.drawPath(rectanglePath, paint);
    }

    //// Customization Infrastructure

    public enum ResizingBehavior {
        AspectFit, ///< The content is proportionally resized to fit into the target rectangle.
        AspectFill, ///< The content is proportionally resized to completely fill the target rectangle.
        Stretch, ///< The content is stretched to match the entire target rectangle.
        Center, ///< The content is centered in the target rectangle, but it is NOT resized.
    }

    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {

        // A null target falls through to copying rect.
        if (rect.equals(target) || target == null) {
            result.set(rect); return;
        }
        if (behavior == ResizingBehavior.Stretch) {result.set(target); return;}
        // Rect 100x50 into target 200x200 gives ratios 2 and 4. AspectFit yields 200x100,
        // AspectFill 400x200 and Center 100x50, all centered on the target.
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
