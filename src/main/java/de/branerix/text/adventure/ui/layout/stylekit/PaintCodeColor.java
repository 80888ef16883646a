/*
 * Static color helpers built on android.graphics.Color that read or replace one HSV component,
 * replace alpha, or mix two colors channel by channel. Highlight and shadow blend toward white or
 * black carrying the input's own alpha.
 */
package de.branerix.text.adventure.ui.layout.stylekit;

import android.graphics.Color;

class PaintCodeColor extends Color {

    // Helpers
    private static float[] ColorToHSV(int color) {
        float[] hsv = new float[3];
        // hsv receives hue in degrees from 0 to 360 and saturation and value from 0 to 1; alpha is
        // dropped here and reapplied by the callers.
        RGBToHSV(red(color), green(color), blue(color), hsv);
        return hsv;
    }

    public static int colorByChangingHue(int color, float hue){
        float[] hsv = ColorToHSV(color);
        hsv[0] = hue;
        return HSVToColor(alpha(color), hsv);
    }
    public static int colorByChangingSaturation(int color, float saturation){
        float[] hsv = ColorToHSV(color);
        hsv[1] = saturation;
        return HSVToColor(alpha(color), hsv);
    }
    public static int colorByChangingValue(int color, float value){
        float[] hsv = ColorToHSV(color);
        hsv[2] = value;
        return HSVToColor(alpha(color), hsv);
    }
    public static float hue(int color) {
        return ColorToHSV(color)[0];
    }
    public static float saturation(int color) {
        return ColorToHSV(color)[1];
    }
    public static float brightness(int color) {
        return ColorToHSV(color)[2];
    }

    public static int colorByChangingAlpha(int color, int alpha){
        return argb(alpha, red(color), green(color), blue(color));
    }

    public static int colorByBlendingColors(int firstColor, float intensity, int secondColor) {
        // Intensity 0 returns firstColor and 1 returns secondColor; each channel is a weighted sum
        // truncated to int, so blending 0 and 255 at 0.5 gives 127.
        float firstIntensity = 1f - intensity; float secondIntensity = intensity;
        return argb((int)(alpha(firstColor)*firstIntensity + alpha(secondColor)*secondIntensity), (int)(red(firstColor)*firstIntensity + red(secondColor)*secondIntensity), (int)(green(firstColor)*firstIntensity + green(secondColor)*secondIntensity), (int)(blue(firstColor)*firstIntensity + blue(secondColor) * secondIntensity));
    }
    public static int colorByApplyingHighlight(int color, float amount) {
        // Blending toward white at the same alpha keeps alpha unchanged while lifting red, green
        // and blue.
        return colorByBlendingColors(color, amount, colorByChangingAlpha(WHITE, alpha(color)));
    }
    public static int colorByApplyingShadow(int color, float amount) {
        return colorByBlendingColors(color, amount, colorByChangingAlpha(BLACK, alpha(color)));
    }

}
