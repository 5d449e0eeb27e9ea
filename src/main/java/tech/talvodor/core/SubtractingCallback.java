/*
 * Callback that subtracts each incoming delta from a shared float holder and passes the updated
 * value to the wrapped callback. Both type values behave the same, and the incoming value must be
 * a Float.
 */
package tech.talvodor.core;

public final class SubtractingCallback implements ClickHandler2 {
    public final byte type;
    public final FloatValue holder;
    public final ClickHandler2 callback;

    public SubtractingCallback(FloatValue holder, ClickHandler2 callback, byte type) {
        this.type = type;
        this.holder = holder;
        this.callback = callback;
    }


    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0: {
                float delta = (Float) value;
                // For example, with holder value 10 and delta 3, the holder becomes 7 and the
                // callback receives 7.
                this.callback.invoke(this.holder.value -= delta);
                return UnitValue.INSTANCE;
            }
            default: {
                float delta = (Float) value;
                this.callback.invoke(this.holder.value -= delta);
                return UnitValue.INSTANCE;
            }
        }
    }
}
