// Stand-in for Compose's AnimationVector1D (a one-value animation vector) as the decompiled code names it.
package tech.talvodor.core;

public final class ConstantFloatSequence extends FloatSequence {
    private float value;

    public ConstantFloatSequence(float value) {
        this.value = value;
    }

    @Override
    public float getValue(int index) {
        return index == 0 ? this.value : 0.0F;
    }

    @Override
    public void clear() {
        this.value = 0.0F;
    }

    @Override
    public void setValue(int index, float value) {
        if (index == 0) {
            this.value = value;
        }
    }
}
