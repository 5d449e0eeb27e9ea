/*
 * Two-argument function that forwards a ModifierTarget, its stored ModifierSpec array and a float
 * to LayoutHelpers.applyModifiers.
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;

public final class ModifierInvoker extends LambdaBase implements Function2 {
    public final byte kind;
    public final ModifierSpec[] modifiers;

    public ModifierInvoker(ModifierSpec[] specs, byte b) {
        super(2);
        this.kind = b;
        this.modifiers = specs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        ModifierSpec[] specs = this.modifiers;
        // Kind 0 passes true and every other kind passes false; the second argument must be a
        // Number and is narrowed to float.
        switch (b) {
            case 0:
                return LayoutHelpers.applyModifiers((ModifierTarget) obj, true, specs, ((Number) obj2).floatValue());
            default:
                return LayoutHelpers.applyModifiers((ModifierTarget) obj, false, specs, ((Number) obj2).floatValue());
        }
    }
}
