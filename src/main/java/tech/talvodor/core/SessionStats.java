/*
 * Immutable set of four optional session figures, each of which may be null.
 */
package tech.talvodor.core;

import java.math.BigDecimal;
import java.util.List;

public final class SessionStats {
    private final Long sessionTime;
    private final Integer sessionCount;
    private final BigDecimal amountSpent;
    private final List<Purchase> purchases;

    /**
     * Mask bits 1, 2, 4 and 8 null sessionTime, sessionCount, amountSpent and purchases; mask 5
     * keeps only sessionCount and purchases from the arguments.
     */
    public SessionStats(Long l, Integer num, BigDecimal bigDecimal, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : l, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : bigDecimal, (i & 8) != 0 ? null : list);
    }

    public final BigDecimal getAmountSpent() {
        return this.amountSpent;
    }

    public final boolean getHasAtLeastOnePropertySet() {
        // True when any of the four fields is non-null, and false only when all four are null.
        return (this.sessionTime == null && this.sessionCount == null && this.amountSpent == null && this.purchases == null) ? false : true;
    }

    public final List<Purchase> getPurchases() {
        return this.purchases;
    }

    public final Integer getSessionCount() {
        return this.sessionCount;
    }

    public final Long getSessionTime() {
        return this.sessionTime;
    }

    public SessionStats(Long l, Integer num, BigDecimal bigDecimal, List<Purchase> list) {
        this.sessionTime = l;
        this.sessionCount = num;
        this.amountSpent = bigDecimal;
        this.purchases = list;
    }

    public SessionStats() {
        // Mask 15 sets every bit, so all four fields start null.
        this(null, null, null, null, 15, null);
    }
}
