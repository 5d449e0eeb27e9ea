/*
 * Delegates to a wrapped timeline while hiding two ids. Callers see the replaced period id as the
 * shared placeholder object, and a window id equal to originalId is swapped for hx7.p.
 */
package tech.talvodor.core;

import java.util.Objects;

public final class PlaceholderTimeline extends gx2 {
    public final Object originalId;
    public final Object replacedPeriodId;

    public PlaceholderTimeline(ix7 timeline, Object originalId, Object replacedPeriodId) {
        super(timeline);
        this.originalId = originalId;
        this.replacedPeriodId = replacedPeriodId;
    }

    @Override
    public final int b(Object uid) {
        // Maps the placeholder back to the real period id before delegating. With no replacement
        // id, the placeholder passes through unchanged.
        if (placeholder == uid) {
            Object replacement = this.replacedPeriodId;
            if (replacement != null) {
                uid = replacement;
            }
        }
        return this.e.b(uid);
    }

    @Override
    public final fx7 f(int i, fx7 period, boolean setIds) {
        this.e.f(i, period, setIds);
        // The id is swapped only when ids were requested, so fills with setIds false stay as the
        // delegate wrote them.
        if (Objects.equals(period.b, this.replacedPeriodId) && setIds) {
            period.b = placeholder;
        }
        return period;
    }

    @Override
    public final Object l(int i) {
        Object uid = this.e.l(i);
        return Objects.equals(uid, this.replacedPeriodId) ? placeholder : uid;
    }

    @Override
    public final hx7 m(int i, hx7 window, long positionProjection) {
        this.e.m(i, window, positionProjection);
        if (Objects.equals(window.a, this.originalId)) {
            window.a = hx7.p;
        }
        return window;
    }

    // Stands in for the replaced period id towards callers.
    public static final Object placeholder = new Object();
}
