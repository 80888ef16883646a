/*
 * Holds colors with stop positions and turns them into Android linear or radial shaders with CLAMP
 * tiling. Missing positions are spread evenly, and radial shaders remap stops so the inner radius
 * becomes an offset within one outer radius.
 */
package de.branerix.text.adventure.ui.layout.stylekit;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Arrays;

class PaintCodeGradient {

    private int[] colors;
    private float[] positions;


    public PaintCodeGradient(int[] colors, float[] positions){
        if (positions == null) {
            // With null positions, n colors get stops i/(n-1), so three colors give 0, 0.5 and 1.
            float[] tmpPositions = new float[colors.length];
            for (int i = 0; i < colors.length; i++) {
                tmpPositions[i] = (float)(i)/(float)(colors.length - 1);
            }
            positions = tmpPositions;
        }
        this.colors = colors;
        this.positions = positions;
    }

    public LinearGradient linearGradient(float xStart, float yStart, float xEnd, float yEnd) {
        return new LinearGradient(xStart, yStart, xEnd, yEnd, this.colors, this.positions, Shader.TileMode.CLAMP);
    }
    public RadialGradient radialGradient(float xStart, float yStart, float startRadius, float xEnd, float yEnd, float endRadius) {
        // Copy and reverse
        int[] _colors = new int[colors.length]; float[] _positions = new float[colors.length];
        // RadialGradient takes one radius, so the smaller one becomes a start fraction. When the
        // start radius is larger, colors and stops are reversed and the shader centers on the end
        // point; radii 100 and 50 give fraction 0.5, and a stop of 0 lands at 1.
        if (startRadius > endRadius) {
            float _startRadius = endRadius / startRadius;
            for (int i = 0; i < colors.length; i++) {
                _colors[i] = colors[colors.length - i - 1];
                _positions[i] = (1f - positions[colors.length - i - 1]) * (1f - _startRadius) + _startRadius;
            }
            return new RadialGradient(xEnd, yEnd, startRadius, _colors, _positions, Shader.TileMode.CLAMP);
        } else {
            float _startRadius = startRadius / endRadius;
            for (int i = 0; i < colors.length; i++) {
                // Stops are squeezed into the range from the fraction to 1; radii 25 and 100 give
                // 0.25, so stop 0.5 becomes 0.625.
                _positions[i] = positions[i] * (1f - _startRadius) + _startRadius;
            }
            return new RadialGradient(xStart, yStart, endRadius, colors, _positions, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PaintCodeGradient)){
            return false;
        }
        PaintCodeGradient that = (PaintCodeGradient) o;
        // Equal when both the color and the position arrays match element by element.
        return Arrays.equals(colors, that.colors) && Arrays.equals(positions, that.positions);
    }
}
