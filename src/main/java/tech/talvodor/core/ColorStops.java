/*
 * Holds parallel arrays in which offsets[i] pairs with colors[i], and resamples them at new
 * offsets by linear interpolation between the two neighbouring stops.
 */
package tech.talvodor.core;

import java.util.Arrays;

public final class ColorStops {
    public final int[] colors;
    public final float[] offsets;

    /**
     * Both arrays are stored by reference, so later writes through copyFrom are seen by anything
     * else holding them.
     */
    public ColorStops(float[] offsets, int[] colors) {
        this.offsets = offsets;
        this.colors = colors;
    }

    /**
     * Copies other.colors.length stops. This instance's arrays and other.offsets must be at least
     * that long, or ArrayIndexOutOfBoundsException is thrown.
     */
    public final void copyFrom(ColorStops other) {
        int i = 0;
        while (true) {
            int[] otherColors = other.colors;
            if (i < otherColors.length) {
                float f = other.offsets[i];
                this.offsets[i] = f;
                this.colors[i] = otherColors[i];
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * this.offsets must be sorted ascending for Arrays.binarySearch. Samples before the first stop
     * or past the last take that end's color. For example, stops at 0, 0.5 and 1 sampled at 0.75
     * give insertion point 2, which yields fraction (0.75-0.5)/(1-0.5)=0.5 between colors[1] and
     * colors[2].
     */
    public final ColorStops sampleColors(float[] sampleOffsets) {
        int[] sampledColors = new int[sampleOffsets.length];
        for (int i = 0; i < sampleOffsets.length; i++) {
            float offset = sampleOffsets[i];
            int index = Arrays.binarySearch(this.offsets, offset);
            if (index >= 0) {
                sampledColors[i] = this.colors[index];
            } else {
                // binarySearch returns -(insertionPoint + 1) when the offset is not a stop
                int index2 = -(index + 1);
                if (index2 == 0) {
                    sampledColors[i] = this.colors[0];
                } else if (index2 == this.colors.length) {
                    sampledColors[i] = this.colors[this.colors.length - 1];
                } else {
                    float start = this.offsets[index2 - 1];
                    sampledColors[i] = ColorInterpolator.lerp(this.colors[index2 - 1], ((offset - start) / (this.offsets[index2] - start)), this.colors[index2]);
                }
            }
        }
        // The result keeps a reference to sampleOffsets, not a copy.
        return new ColorStops(sampleOffsets, sampledColors);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class, then compares both arrays by content.
        if (other == null || ColorStops.class != other.getClass()) {
            return false;
        }
        ColorStops colorStops = (ColorStops) other;
        return Arrays.equals(this.offsets, colorStops.offsets) && Arrays.equals(this.colors, colorStops.colors);
    }

    @Override
    public final int hashCode() {
        return (Arrays.hashCode(this.offsets) * 31) + Arrays.hashCode(this.colors);
    }
}
