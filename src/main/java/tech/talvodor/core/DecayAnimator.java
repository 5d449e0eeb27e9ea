package tech.talvodor.core;

/**
 * Compose animation's fling behaviour as the decompiled code names it (kept here, not in stubs/,
 * because it names SuspendContinuation): animates a scroll by amount from a start velocity.
 */
public interface DecayAnimator {
    Object animateTo(AnimationScope scope, Float amount, Float velocity, ClickHandler2 onFrame, SuspendContinuation continuation);
}
