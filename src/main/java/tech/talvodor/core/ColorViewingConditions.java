/*
 * Computes one shared set of CAM16-style viewing conditions in a static block and keeps them as
 * final floats. The block reads a three-value vector from qq8.c, a 3x3 matrix from qq8.a and a
 * value from qq8.I(). From these it derives the adapting luminance, the degree of adaptation and
 * the luminance-level factor, then passes them to the constructor.
 */
package tech.talvodor.core;

import tech.talvodor.core.qq8;

public final class ColorViewingConditions {
    public static final ColorViewingConditions DEFAULT;
    public final float aw;
    public final float c;
    public final float fl;
    public final float flRoot;
    public final float n;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float z;

    static {
        float[] fArr = qq8.c;
        // The adapting luminance La is qq8.I() times 2/π, since 63.66.../100 is about 0.6366.
        float adaptingLuminance = (float) (qq8.I() * 63.66197723675813d / 100.0d);
        float[][] fArr2 = qq8.a;
        float f = fArr[0];
        float f2 = fArr2[0][0] * f;
        float f3 = fArr[1];
        float f4 = (fArr2[0][1] * f3) + f2;
        float f5 = fArr[2];
        float f6 = (fArr2[0][2] * f5) + f4;
        float f7 = (fArr2[1][0] * f) + (fArr2[1][1] * f3) + (fArr2[1][2] * f5);
        float f8 = (fArr2[2][0] * f) + (fArr2[2][1] * f3) + (fArr2[2][2] * f5);
        // Degree of adaptation D = 1 − e^((−La−42)/92)/3.6, clamped to [0, 1]. For La = 50 this is
        // 1 − 0.368/3.6 ≈ 0.898.
        float exp = (1.0f - (((float) Math.exp(((-adaptingLuminance) - 42.0f) / 92.0f)) * 0.2777778f)) * 1.0f;
        if (exp > 1.0d) {
            exp = 1.0f;
        } else if (exp < 0.0d) {
            exp = 0.0f;
        }
        float f9 = 100.0f / f6;
        float f10 = 100.0f / f7;
        float f11 = 100.0f / f8;
        // Each channel is D·100/w + 1 − D, where w is that component of the matrix-transformed
        // vector. With D = 0.9 and w = 95 the result is about 1.047.
        float[] fArr3 = {((f9 * exp) + 1.0f) - exp, ((f10 * exp) + 1.0f) - exp, ((f11 * exp) + 1.0f) - exp};
        float f12 = 5.0f * adaptingLuminance;
        float k = 1.0f / (f12 + 1.0f);
        float k4 = k * k * k * k;
        float f13 = 1.0f - k4;
        // The luminance-level factor uses k = 1/(5La + 1). It is stored as fl, and its fourth root
        // is stored as flRoot.
        float cbrt = (0.1f * f13 * f13 * ((float) Math.cbrt(adaptingLuminance * 5.0d))) + (k4 * adaptingLuminance);
        float n = qq8.I() / fArr[1];
        float sqrt = ((float) Math.sqrt(n)) + 1.48f;
        float pow = 0.725f / ((float) Math.pow(n, 0.2d));
        float[] fArr4 = {(float) Math.pow(((fArr3[0] * cbrt) * f6) / 100.0d, 0.42d), (float) Math.pow(((fArr3[1] * cbrt) * f7) / 100.0d, 0.42d), (float) Math.pow(((fArr3[2] * cbrt) * f8) / 100.0d, 0.42d)};
        float[] fArr5 = {(fArr4[0] * 400.0f) / (fArr4[0] + 27.13f), (fArr4[1] * 400.0f) / (fArr4[1] + 27.13f), (fArr4[2] * 400.0f) / (fArr4[2] + 27.13f)};
        float aw = ((fArr5[2] * 0.05f) + ((fArr5[0] * 2.0f) + fArr5[1])) * pow;
        // The arguments follow the constructor's order: n, aw, nbb, ncb (the same value), c =
        // 0.69, nc = 1.0, rgbD, fl, flRoot, z.
        DEFAULT = new ColorViewingConditions(n, aw, pow, pow, 0.69f, 1.0f, fArr3, cbrt, (float) Math.pow(cbrt, 0.25d), sqrt);
    }

    public ColorViewingConditions(float f, float f2, float f3, float f4, float f5, float f6, float[] fArr, float f7, float f8, float f9) {
        this.n = f;
        this.aw = f2;
        this.nbb = f3;
        this.ncb = f4;
        this.c = f5;
        this.nc = f6;
        this.rgbD = fArr;
        this.fl = f7;
        this.flRoot = f8;
        this.z = f9;
    }
}
