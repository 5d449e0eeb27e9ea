/*
 * Two lookup tables, filled once when the class loads, that map enum ordinals to fixed case
 * numbers. One covers RequestFailure.Reason and the other VerificationChannel. A constant keeps
 * the same case number even if its ordinal changes, so code can branch on that number instead.
 */
package tech.talvodor.core;

public abstract class SwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to every constant of the enum; any constant not listed below keeps the value 0,
        // and RETRYABLE maps to 1 whatever its ordinal.
        int[] reasons = new int[RequestFailure.Reason.values().length];
        // Each constant has its own catch, so a constant missing from the enum at run time leaves
        // only its slot at 0 and does not stop the others from being filled.
        try {
            reasons[RequestFailure.Reason.RETRYABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reasons[RequestFailure.Reason.CONFLICT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reasons[RequestFailure.Reason.INVALID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            reasons[RequestFailure.Reason.UNAUTHORIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            reasons[RequestFailure.Reason.MISSING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = reasons;
        // Only SMS (1) and EMAIL (2) are mapped; any other channel reads 0.
        int[] channels = new int[VerificationChannel.values().length];
        try {
            channels[VerificationChannel.SMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            channels[VerificationChannel.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = channels;
    }
}
