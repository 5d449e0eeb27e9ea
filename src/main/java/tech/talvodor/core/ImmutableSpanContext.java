/*
 * Holds an immutable span context: trace id, span id, flags, state and a validity flag, with
 * equals, hashCode and toString based on all of them. INVALID is the shared context with default
 * flags, empty state and valid set to false. Remote is not stored; toString prints it as false and
 * hashCode mixes in a fixed constant for it.
 */
package tech.talvodor.core;

public final class ImmutableSpanContext {
    public static final ImmutableSpanContext INVALID;
    public final String traceId;
    public final String spanId;
    public final TraceFlags traceFlags;
    public final TraceState traceState;
    public final boolean valid;

    static {
        TraceFlags traceFlags = TraceFlags.DEFAULT;
        TraceState traceState = TraceStates.EMPTY;
        INVALID = new ImmutableSpanContext("00000000000000000000000000000000", "0000000000000000", traceFlags,
                traceState, false);
    }

    public ImmutableSpanContext(String traceId, String spanId, TraceFlags traceFlags, TraceState traceState,
            boolean valid) {
        this.traceId = traceId;
        this.spanId = spanId;
        if (traceFlags == null) {
            // If nullArgument returns instead of throwing, throw null still aborts construction
            // with a NullPointerException; traceId and spanId are stored without any such check.
            Failures.nullArgument("Null traceFlags");
            throw null;
        }
        this.traceFlags = traceFlags;
        if (traceState == null) {
            Failures.nullArgument("Null traceState");
            throw null;
        }
        this.traceState = traceState;
        this.valid = valid;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof ImmutableSpanContext) {
                ImmutableSpanContext other = (ImmutableSpanContext) o;
                if (traceId.equals(other.traceId) && spanId.equals(other.spanId)
                        && traceFlags.equals(other.traceFlags) && traceState.equals(other.traceState)
                        && valid == other.valid) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Mixes each field by XOR and multiplication by 1000003 in the same order that equals compares
     * them; 1231 and 1237 are Boolean.hashCode for true and false.
     */
    @Override
    public final int hashCode() {
        // 0x4d5 is the hash of the constant remote=false
        return (((((traceId.hashCode() ^ 0xf4243) * 1000003 ^ spanId.hashCode()) * 1000003 ^ traceFlags.hashCode())
                * 1000003 ^ traceState.hashCode()) * 1000003 ^ 0x4d5) * 1000003 ^ (valid ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ImmutableSpanContext{traceId=" + traceId + ", spanId=" + spanId + ", traceFlags=" + traceFlags
                + ", traceState=" + traceState + ", remote=false, valid=" + valid + "}";
    }
}
