/*
 * Maps each ErrorInfo.Kind ordinal to a branch number: RETRYABLE to 1, UNAUTHORIZED to 2, every
 * other kind to 0; a constant missing at runtime is skipped.
 */
package tech.talvodor.core;

public abstract class ErrorTypeMapping {

    // branch numbers for switching over error kinds
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ErrorInfo.Kind.values().length];
        try {
            mapping[ErrorInfo.Kind.RETRYABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ErrorInfo.Kind.UNAUTHORIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
