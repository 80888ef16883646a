/*
 * Draws a settings icon onto an Android Canvas, filled yellow when pauseState is positive and grey
 * otherwise, and turned about its centre by a given angle in degrees. The shape is defined in a 40
 * by 50 design space. resizingBehaviorApply maps that space onto the caller's target rectangle
 * according to a ResizingBehavior, and the drawing method translates and scales the canvas to
 * match before rotating and filling the path. Each canvas.save is paired with a restore, so the
 * canvas matrix is back to its starting state when drawing returns.
 */
package de.branerix.text.adventure.ui.layout.stylekit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Stack;

public class SettingsKit {


    /**
     * Uses the design frame itself as the target, so resizingBehaviorApply returns it unchanged
     * and the icon is drawn at 40 by 50 from the canvas origin.
     */
    public static void drawSetttings(Canvas canvas, float pauseState, float rotation){
        drawSetttings(canvas, new RectF(0f,0f,40f,50f), ResizingBehavior.AspectFit, pauseState, rotation);
    }

    public static void drawSetttings(Canvas canvas, RectF targetFrame, ResizingBehavior resizing, float pauseState, float rotation) {
        Stack<Matrix> matrixStack = new Stack<>();
        Matrix currentMatrix = new Matrix();
        matrixStack.push(currentMatrix);
        //// Colors
        int yellow = Color.argb(255, 248, 207, 19);
        int grey = Color.argb(255, 90, 90, 90);

        int color;
        // Any positive pauseState selects yellow; zero or a negative value selects grey.
        if (pauseState > 0){
            color = yellow;
        }else{
            color = grey;
        }

        //// Variable Declarations
        RectF resizedFrame;

        canvas.save();
        
        /// Resize To Target Rect
        resizedFrame = resizingBehaviorApply(resizing, new RectF(0, 0, 40, 50), targetFrame);
        // Moves the origin to the resized frame's top-left corner so the design coordinates start
        // there.
        canvas.translate(new PointF(resizedFrame.left, resizedFrame.top).x, new PointF(resizedFrame.left, resizedFrame.top).y);
        
        // Maps 40 design units onto the frame width and 50 onto its height; for a 100 by 100
        // AspectFit target the frame is 80 by 100, so both factors are 2.
        canvas.scale(resizedFrame.width() / 40, resizedFrame.height() / 50);

        // This inner save scopes the rotation: the first restore below removes only the rotation,
        // and the second removes the translate and scale.
        canvas.save();
        
        /// Translates to the rotation point in the center of the frame
        canvas.translate(20, 25);
        // The canvas origin now sits at the centre of the 40 by 50 frame, so the path below is
        // drawn around the origin and rotates about its own centre.
        currentMatrix.postTranslate(20, 25);
        // Canvas.rotate turns clockwise for positive degrees because the y axis points down, so
        // negating the angle makes a positive rotation turn counter-clockwise.
        canvas.rotate(-rotation);
        currentMatrix.postRotate(-rotation);

        RectF circlePath = new RectF(-8.24f, -8.82f, 8.24f, 8.82f);

////// Circle Drawing
        Path circlePathPath = new Path();
        // The first subpath is the closed outer outline, spanning roughly plus or minus 8.4
        // horizontally and 8.8 vertically around the origin.
        circlePathPath.moveTo(7.46f, 1.73f);
        circlePathPath.cubicTo(6.38f, 0.82f, 6.35f, -0.73f, 7.38f, -1.66f);
        circlePathPath.cubicTo(8.41f, -2.57f, 8.44f, -2.7f, 7.84f, -3.9f);
        circlePathPath.cubicTo(7.66f, -4.26f, 7.46f, -4.61f, 7.24f, -4.95f);
        circlePathPath.cubicTo(6.58f, -5.94f, 6.3f, -6.03f, 5.2f, -5.63f);
        circlePathPath.cubicTo(3.93f, -5.17f, 2.55f, -5.9f, 2.27f, -7.19f);
        circlePathPath.cubicTo(1.95f, -8.62f, 1.82f, -8.75f, 0.36f, -8.81f);
        circlePathPath.cubicTo(-0.03f, -8.83f, -0.43f, -8.78f, -0.83f, -8.77f);
        circlePathPath.cubicTo(-1.7f, -8.74f, -2.15f, -8.36f, -2.26f, -7.42f);
        circlePathPath.cubicTo(-2.43f, -5.99f, -3.78f, -5.17f, -5.08f, -5.58f);
        circlePathPath.cubicTo(-6.46f, -6.02f, -6.66f, -5.95f, -7.42f, -4.71f);
        circlePathPath.cubicTo(-7.61f, -4.4f, -7.79f, -4.07f, -7.95f, -3.73f);
        circlePathPath.cubicTo(-8.41f, -2.75f, -8.34f, -2.44f, -7.51f, -1.74f);
        circlePathPath.cubicTo(-6.38f, -0.79f, -6.35f, 0.73f, -7.44f, 1.7f);
        circlePathPath.cubicTo(-8.39f, 2.54f, -8.44f, 2.75f, -7.87f, 3.89f);
        circlePathPath.cubicTo(-7.65f, 4.32f, -7.4f, 4.74f, -7.14f, 5.15f);
        circlePathPath.cubicTo(-6.69f, 5.84f, -6.14f, 6.06f, -5.32f, 5.7f);
        circlePathPath.cubicTo(-3.93f, 5.1f, -2.56f, 5.87f, -2.25f, 7.34f);
        circlePathPath.cubicTo(-2.0f, 8.58f, -1.88f, 8.71f, -0.67f, 8.8f);
        circlePathPath.cubicTo(-0.13f, 8.84f, 0.41f, 8.79f, 0.95f, 8.76f);
        circlePathPath.cubicTo(1.77f, 8.72f, 2.15f, 8.29f, 2.25f, 7.46f);
        circlePathPath.cubicTo(2.43f, 5.93f, 3.83f, 5.12f, 5.27f, 5.67f);
        circlePathPath.cubicTo(5.51f, 5.76f, 5.74f, 5.85f, 6.08f, 5.99f);
        circlePathPath.cubicTo(6.35f, 5.79f, 6.72f, 5.64f, 6.92f, 5.37f);
        circlePathPath.cubicTo(7.3f, 4.88f, 7.62f, 4.33f, 7.9f, 3.77f);
        circlePathPath.cubicTo(8.43f, 2.71f, 8.37f, 2.5f, 7.46f, 1.73f);
        circlePathPath.lineTo(7.46f, 1.73f);
        circlePathPath.close();
        // The second subpath is a circle of radius 2.48 around the origin; it is cut out of the
        // outline by the even-odd fill set below.
        circlePathPath.moveTo(0, 2.49f);
        circlePathPath.cubicTo(-1.37f, 2.49f, -2.48f, 1.38f, -2.48f, 0);
        circlePathPath.cubicTo(-2.48f, -1.38f, -1.37f, -2.49f, 0f, -2.49f);
        circlePathPath.cubicTo(1.37f, -2.49f, 2.48f, -1.38f, 2.48f, 0);
        circlePathPath.cubicTo(2.48f, 1.38f, 1.37f, 2.49f, 0f, 2.49f);
        circlePathPath.lineTo(0, 2.49f);
        circlePathPath.close();
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Even-odd leaves any point inside both subpaths unfilled, whichever direction each was
        // traced, which produces the hole in the middle.
        circlePathPath.setFillType(Path.FillType.EVEN_ODD);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(color);
        canvas.drawPath(circlePathPath, circlePaint);
        //// End Circle

        canvas.restore();
        
        canvas.restore();
    }


    /**
     * Returns a rectangle of rect's proportions placed at the centre of target. Example with rect
     * 40 by 50 and target (0,0,100,100): AspectFit uses min(2.5, 2) = 2 giving (10,0,90,100);
     * AspectFill uses 2.5 giving (0,-12.5,100,112.5); Center uses 1 giving (30,25,70,75).
     */
    public static RectF resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target) {
        // A null target, or one equal to rect, returns rect itself with no scaling.
        if (rect.equals(target) || target == null) {
            return rect;
        }

        if (behavior == ResizingBehavior.Stretch) {
            return target;
        }

        PointF scales = new PointF();
        // Math.abs keeps the factors positive even when a rectangle has inverted edges.
        scales.x = Math.abs(target.width() / rect.width());
        scales.y = Math.abs(target.height() / rect.height());

        float scale = 0f;
        switch (behavior) {
            case AspectFit:
                scale = Math.min(scales.x, scales.y);
                break;
            case AspectFill:
                scale = Math.max(scales.x, scales.y);
                break;
            case Center:
                scale = 1;
                break;
        }

        PointF size = new PointF(Math.abs(rect.width() * scale), Math.abs(rect.height() * scale));
        // Starts as a zero-size rectangle at the target's centre; insetting by negative half sizes
        // grows it outward equally on every side.
        RectF result = new RectF(target.centerX(), target.centerY(), target.centerX(), target.centerY());
        result.inset(-size.x / 2, -size.y / 2);

        return result;
    }

    //// Enumerations
    public enum ResizingBehavior {
        AspectFit, //!< The content is proportionally resized to fit into the target rectangle.
        AspectFill, //!< The content is proportionally resized to completely fill the target rectangle.
        Stretch, //!< The content is stretched to match the entire target rectangle.
        Center, //!< The content is centered in the target rectangle, but it is NOT resized.
    }
}
