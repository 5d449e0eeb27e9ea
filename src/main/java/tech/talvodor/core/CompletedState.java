/*
 * Carries a finished result together with optional cancellation data: a cancel handler, a
 * cancellation callback, an idempotent-resume object and a cause. Instances are built either
 * directly or through a bit mask that blanks chosen fields. copy derives a new instance from an
 * existing one and swaps in a new handler or cause. Equality, hashing and the string form all
 * cover the same five fields in the same order.
 */
package tech.talvodor.core;

public final class CompletedState {

    public final CancelHandler cancelHandler;
    public final Throwable cancelCause;
    public final Object idempotentResume;
    public final OnCancellation onCancellation;
    public final Object result;

    /**
     * Mask bit 2 drops cancelHandler, bit 4 drops onCancellation and bit 16 drops cancelCause;
     * other bits do nothing, and idempotentResume is always null. Example: mask 18 keeps only
     * onCancellation.
     */
    public CompletedState(Object ref, CancelHandler cancelHandler, OnCancellation onCancellation, Throwable cancelCause, int mask) {
        this(ref, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
    }

    /**
     * A set flag keeps the original's value, which is the reverse of the constructor's mask: bit 2
     * keeps the old handler and bit 16 keeps the old cause; otherwise the arguments are used.
     * Result, onCancellation and idempotentResume always come from the original. Example: i = 18
     * yields a copy equal to the original.
     */
    public static CompletedState copy(CompletedState completedContinuation, CancelHandler cancelHandler, Throwable th, int i) {
        Object obj = completedContinuation.result;
        if ((i & 2) != 0) {
            cancelHandler = completedContinuation.cancelHandler;
        }
        CancelHandler cancelHandler2 = cancelHandler;
        OnCancellation onCancellation = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        if ((i & 16) != 0) {
            th = completedContinuation.cancelCause;
        }
        return new CompletedState(obj, cancelHandler2, onCancellation, obj2, th);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedState)) {
            return false;
        }
        CompletedState completedContinuation = (CompletedState) obj;
        // Compares the fields pairwise through StringUtils.areEqual and returns false at the first
        // mismatch.
        if (!StringUtils.areEqual(this.result, completedContinuation.result) || !StringUtils.areEqual(this.cancelHandler, completedContinuation.cancelHandler) || !StringUtils.areEqual(this.onCancellation, completedContinuation.onCancellation) || !StringUtils.areEqual(this.idempotentResume, completedContinuation.idempotentResume) || !StringUtils.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object obj = this.result;
        // Null fields count as 0 in a 31-multiplier fold. Example: result hash 1 with all other
        // fields null gives 1*31^4 = 923521.
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        CancelHandler abstractContinuation = this.cancelHandler;
        int iHashCode2 = (iHashCode + (abstractContinuation == null ? 0 : abstractContinuation.hashCode())) * 31;
        OnCancellation unit = this.onCancellation;
        int iHashCode3 = (iHashCode2 + (unit == null ? 0 : unit.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int iHashCode4 = (iHashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        return iHashCode4 + (th != null ? th.hashCode() : 0);
    }

    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + ((Object) this.idempotentResume) + ", cancelCause=" + this.cancelCause + ')';
    }

    public CompletedState(Object ref, CancelHandler cancelHandler, OnCancellation onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = ref;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }
}
