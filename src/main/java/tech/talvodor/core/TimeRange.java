/*
 * An immutable value holding a start bound and an end bound, each with seconds, a PlayerQueue
 * rule, an int mode and a RangeDetail, plus stepSeconds and windowSeconds. equals and hashCode
 * cover all ten fields, so equal ranges behave alike as map keys or set members.
 */
package tech.talvodor.core;

import java.util.Objects;

public final class TimeRange {
    public final long startSeconds;
    public final PlayerQueue startRule;
    public final RangeDetail startExtra;
    public final int startMode;
    public final long endSeconds;
    public final PlayerQueue endRule;
    public final RangeDetail endExtra;
    public final int endMode;
    public final long stepSeconds;
    public final long windowSeconds;

    /**
     * The parameter order puts each mode before its extra, unlike the field order. Swapping the
     * two longs of a pair, such as stepSeconds and windowSeconds, would still compile.
     */
    public TimeRange(long startSeconds, PlayerQueue startRule, int startMode, RangeDetail startExtra, long endSeconds, PlayerQueue endRule, int endMode, RangeDetail endExtra, long stepSeconds, long windowSeconds) {
        this.startSeconds = startSeconds;
        this.startRule = startRule;
        this.startMode = startMode;
        this.startExtra = startExtra;
        this.endSeconds = endSeconds;
        this.endRule = endRule;
        this.endMode = endMode;
        this.endExtra = endExtra;
        this.stepSeconds = stepSeconds;
        this.windowSeconds = windowSeconds;
    }

    @Override
    public final boolean equals(/* NULLABLE */ Object that) {
        if (this == that) {
            return true;
        } else if (that == null) {
            return false;
        } else if (getClass() != that.getClass()) {
            return false;
        } else {
            TimeRange thatObject = (TimeRange) that;
            // startRule must be non-null on this instance, because it is dereferenced directly.
            // The other three references go through Objects.equals and may be null.
            return startSeconds == thatObject.startSeconds && startMode == thatObject.startMode && endSeconds == thatObject.endSeconds && endMode == thatObject.endMode && stepSeconds == thatObject.stepSeconds && windowSeconds == thatObject.windowSeconds && startRule.equals(thatObject.startRule) && Objects.equals(startExtra, thatObject.startExtra) && Objects.equals(endRule, thatObject.endRule) && Objects.equals(endExtra, thatObject.endExtra);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields that equals compares; Objects.hash accepts the null
        // references.
        return Objects.hash(Long.valueOf(startSeconds), startRule, Integer.valueOf(startMode), startExtra, Long.valueOf(endSeconds), endRule, Integer.valueOf(endMode), endExtra, Long.valueOf(stepSeconds), Long.valueOf(windowSeconds));
    }
}
