// Stand-in for Material's AnimationUtils (renamed): c goes from start to end by fraction.
package tech.talvodor.core;

public final class zv {
    public static int c(int start, float fraction, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
