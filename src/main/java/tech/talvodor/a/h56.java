/*
 * Presents one fixed item as exactly one period and one window, both identified by the shared
 * PLACEHOLDER_UID, with media item, flags and duration copied from a MediaItemBuilder when
 * constructed. The index arguments of f, l and m are ignored, so every index yields the same data,
 * and f and m overwrite and return the object the caller passes in.
 */
package tech.talvodor.a;

import tech.talvodor.core.LogTags2;
import tech.talvodor.core.MediaItemBuilder;
import tech.talvodor.core.PeriodIdKey;
import tech.talvodor.core.Window2;

public final class h56 extends ix7 {
    /**
     * A single object shared by every instance; b gives 0 only for an object equal to it and -1
     * for any other uid.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    public final boolean isDynamic;
    public final boolean isSeekable;
    public final fy4 liveConfiguration;
    public final ly4 mediaItem;
    public final long durationUs;

    public h56(MediaItemBuilder builder) {
        this.mediaItem = builder.getMediaItem();
        this.isSeekable = builder.isSeekable();
        this.isDynamic = builder.isDynamic();
        // Only live builders get fy4.f; for all others, null goes into every window.
        this.liveConfiguration = builder.isLive() ? fy4.f : null;
        this.durationUs = LogTags2.toMicros(builder.getDuration());
    }

    @Override
    public final int b(Object obj) {
        return PLACEHOLDER_UID.equals(obj) ? 0 : -1;
    }

    @Override
    public final fx7 f(int i, fx7 period, boolean z) {
        PeriodIdKey emptyId = PeriodIdKey.EMPTY;
        period.i(PLACEHOLDER_UID, PLACEHOLDER_UID, 0, this.durationUs, 0L, emptyId, false);
        period.f = false;
        return period;
    }

    @Override
    public final int h() {
        return 1;
    }

    @Override
    public final Object l(int i) {
        return PLACEHOLDER_UID;
    }

    @Override
    public final Window2 m(int i, Window2 window, long j) {
        window.set(PLACEHOLDER_UID,
                this.mediaItem,
                null,
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                this.isSeekable,
                this.isDynamic,
                this.liveConfiguration,
                0L,
                this.durationUs,
                0,
                0,
                0L);
        // Set to false after set runs, so the window is never marked as a placeholder, whatever
        // set produced.
        window.isPlaceholder = false;

        return window;
    }

    @Override
    public final int o() {
        return 1;
    }
}
