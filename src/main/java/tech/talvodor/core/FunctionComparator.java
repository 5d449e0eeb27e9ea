/*
 * Comparator backed by a two-argument function: kind 0 uses the number the function returns as the
 * comparison result, and any other kind passes the function and both arguments to an external
 * helper.
 */
package tech.talvodor.core;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final byte kind;
    public final BinaryFunction comparator;

    public FunctionComparator(BinaryFunction function, byte kind) {
        this.kind = kind;
        this.comparator = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((Number) this.comparator.invoke(obj, obj2)).intValue();
            default:
                return io.didomi.sdk.s7.b(this.comparator, obj, obj2);
        }
    }
}
