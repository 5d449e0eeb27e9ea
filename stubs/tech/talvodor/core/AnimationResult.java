// Stand-in for Compose animation's AnimationResult as the decompiled code names it: the state an animation ended in.
package tech.talvodor.core;

public final class AnimationResult {
    public final FloatVectorState endState;

    public AnimationResult(FloatVectorState endState) {
        this.endState = endState;
    }
}
