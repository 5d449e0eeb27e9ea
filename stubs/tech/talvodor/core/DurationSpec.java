// Stand-in for Compose's VectorizedDurationBasedAnimationSpec as the decompiled code names it.
package tech.talvodor.core;

public interface DurationSpec {
    FloatSequence valueAt(long x, FloatSequence first, FloatSequence second, FloatSequence third);

    int durationMillis();

    FloatSequence velocityAt(long x, FloatSequence first, FloatSequence second, FloatSequence third);

    int delayMillis();
}
