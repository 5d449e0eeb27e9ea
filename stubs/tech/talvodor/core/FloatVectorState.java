// Stand-in for Compose animation's AnimationState of a float as the decompiled code names it.
package tech.talvodor.core;

public final class FloatVectorState {
    public float value;
    public float velocity;

    public FloatVectorState(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }
}
