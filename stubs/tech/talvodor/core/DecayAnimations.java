// Stand-in for Compose animation's animateDecay as the decompiled code names it. There is no frame
// clock here, so the decay ends at once: the state is left where it starts and returned as the result.
package tech.talvodor.core;

public final class DecayAnimations {
    public static Object runDecay(AnimationScope scope, float initialVelocity, float amount, FloatVectorState state,
                                  DecayCurve curve, ClickHandler2 onFrame, Object continuation) {
        return new AnimationResult(state);
    }
}
