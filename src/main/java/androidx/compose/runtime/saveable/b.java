/*
 * Saves a SaveableHolder's value by passing the holder and that value to its saver's b method.
 * When no value is set, it logs an error and returns null.
 */
package androidx.compose.runtime.saveable;

import tech.talvodor.core.ActionHandler2;
import tech.talvodor.core.Logger2;

public final class b implements ActionHandler2 {
    public final SaveableHolder a;

    public b(SaveableHolder holder) {
        this.a = holder;
    }

    @Override
    public Object invoke() {
        Saver saver = a.a;
        Object value = a.d;
        if (value != null) {
            return saver.b(a, value);
        }
        Logger2.error("Value should be initialized");
        return null;
    }
}
