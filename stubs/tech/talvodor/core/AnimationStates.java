// Stand-in for Compose animation's AnimationState factory as the decompiled code names it (the int is
// the Kotlin default-argument mask).
package tech.talvodor.core;

public final class AnimationStates {
    public static FloatVectorState create(float initialValue, float initialVelocity, int defaultsMask) {
        return new FloatVectorState(initialValue, initialVelocity);
    }
}
