/*
 * View that draws a settings icon through SettingsKit, fitted with AspectFit into its current
 * bounds and using the stored color and angle. The chained setters only store values and do not
 * invalidate, so new values show on the next draw.
 */
package de.branerix.text.adventure.ui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import de.branerix.text.adventure.ui.layout.stylekit.SettingsKit;

public class SettingsButton extends View {
    /**
     * Preset values for the color argument handed to SettingsKit; colorGrey is the default.
     */
    public static final float colorYellow = 1f;
    public static final float colorGrey = -1f;
    private float angle = 0f;
    private float color = colorGrey;

    public SettingsButton(Context context) {
        super(context);
        init(null, 0);
    }

    public SettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SettingsButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fresh bounds rect is built on every draw from the current width and height.
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        SettingsKit.drawSetttings(canvas, bounds, SettingsKit.ResizingBehavior.AspectFit, color, angle);
    }

    public SettingsButton setColor(float color) {
        this.color = color;
        return this;
    }

    public SettingsButton setAngle(float angle) {
        this.angle = angle;
        return this;
    }
}
