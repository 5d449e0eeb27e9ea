// Stand-in for kotlin.Unit as the decompiled code names it (the one "no value" result).
package tech.talvodor.core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public static final UnitValue instance = INSTANCE;

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
