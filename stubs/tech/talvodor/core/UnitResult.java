// Stand-in for kotlin.Unit as the decompiled code names it (the one "no value" result).
package tech.talvodor.core;

public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
