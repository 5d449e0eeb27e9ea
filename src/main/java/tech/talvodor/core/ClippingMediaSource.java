/*
 * Wraps a child media source and exposes only a clipped span of its first window. Each period it
 * creates is wrapped in a ClippingMediaPeriod and tracked in childPeriods. updateClipping computes
 * the window bounds, pushes them into those periods and publishes a ClippingTimeline through
 * refreshSourceInfo. A clipping failure is stored in error and copied into every tracked period.
 * From then on it blocks later refreshes and is thrown from maybeThrowSourceInfoRefreshError until
 * the source is released.
 */
package tech.talvodor.core;

import java.util.ArrayList;

public final class ClippingMediaSource extends BaseMediaSource {

    public final long startUs;
    public final long endUs;
    public final boolean allowDynamicClipping;
    public final boolean endsAtLive;
    public final boolean relativeToDefault;
    public final boolean keepKeyframes;
    public final ArrayList childPeriods;
    public final Window2 window;
    /**
     * Clip bounds in first-period time, given to each new period. windowEndUs stays Long.MIN_VALUE
     * whenever endUs is Long.MIN_VALUE.
     */
    public long windowStartUs;
    public long windowEndUs;
    public ClippingException error;
    public ClippingTimeline clippingTimeline;

    public ClippingMediaSource(ClippingConfiguration configuration) {
        super(configuration.mediaSource);
        this.startUs = configuration.startUs;
        this.endUs = configuration.endUs;
        this.allowDynamicClipping = configuration.allowDynamicClipping;
        this.endsAtLive = configuration.endsAtLive;
        this.relativeToDefault = configuration.relativeToDefault;
        this.keepKeyframes = configuration.keepKeyframes;
        this.childPeriods = new ArrayList();
        this.window = new Window2();
    }

    @Override
    public final boolean canUpdateMediaItem(MediaItem mediaItem) {
        MediaSource source = this.mediaSource;
        // An item update is accepted only when its clipping configuration equals the current one
        // and the child source also accepts the item.
        return source.getMediaItem().clippingConfiguration.equals(mediaItem.clippingConfiguration) && source.canUpdateMediaItem(mediaItem);
    }

    @Override
    public final MediaPeriod createPeriod(Request id, Allocator allocator, long startPositionUs) {
        MediaSource source = this.mediaSource;
        MediaPeriod period = source.createPeriod(id, allocator, startPositionUs);
        // The new period starts with the bounds from the most recent updateClipping call.
        ClippingMediaPeriod clippingMediaPeriod = new ClippingMediaPeriod(period, this.allowDynamicClipping, this.windowStartUs, this.windowEndUs, 0);
        this.childPeriods.add(clippingMediaPeriod);
        return clippingMediaPeriod;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            ClippingException error = this.error;
            if (error != null) {
                throw error;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the stored ClippingException, or any other throwable, unchanged
            // and unwrapped; the outer throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onSourceInfoRefreshed(Timeline timeline) {
        // Once a clipping error is stored, timeline updates are ignored until
        // releaseSourceInternal clears it.
        if (this.error != null) {
            return;
        }
        updateClipping(timeline);
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        ArrayList arrayList = this.childPeriods;
        // Releasing a period this source did not create, or releasing the same period twice, fails
        // the state check.
        StateChecks.checkState(arrayList.remove(mediaPeriod));
        MediaSource source = this.mediaSource;
        source.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
        // After the last period is released, bounds are recomputed from the stored unclipped
        // timeline so the next periods get fresh bounds. Sources with endsAtLive skip this step
        // because updateClipping recomputes their bounds every time.
        if (arrayList.isEmpty() && !this.endsAtLive) {
            ClippingTimeline clippingTimeline = this.clippingTimeline;
            // Throws NullPointerException if no clipping timeline has been published yet.
            clippingTimeline.getClass();
            updateClipping(clippingTimeline.timeline);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        // Clearing both fields lets a later prepare compute clipping from scratch.
        this.error = null;
        this.clippingTimeline = null;
    }

    public final void updateClipping(Timeline timeline) {
        long clipStartUs;
        long clipEndUs;
        Window2 window2 = this.window;
        timeline.getWindow(0, window2);
        long positionInFirstPeriodUs = window2.positionInFirstPeriodUs;
        ClippingTimeline clippingTimeline = this.clippingTimeline;
        long endUs = this.endUs;
        ArrayList arrayList = this.childPeriods;
        // Bounds are recomputed from the configuration on the first refresh, whenever no periods
        // exist, and always when endsAtLive is set. Otherwise the live periods keep their current
        // bounds.
        if (clippingTimeline == null || arrayList.isEmpty() || this.endsAtLive) {
            clipStartUs = this.startUs;
            if (this.relativeToDefault) {
                long defaultPositionUs = window2.defaultPositionUs;
                clipStartUs += defaultPositionUs;
                // Example: with defaultPositionUs 500000, startUs 2000000 and endUs 5000000, the
                // clip runs from 2500000 to 5500000.
                clipEndUs = defaultPositionUs + endUs;
            } else {
                clipEndUs = endUs;
            }
            // The clip bounds are shifted into first-period time. With positionInFirstPeriodUs
            // 1000000 and no default offset, a clip of 2000000 to 5000000 becomes a window of
            // 3000000 to 6000000.
            this.windowStartUs = positionInFirstPeriodUs + clipStartUs;
            this.windowEndUs = endUs != Long.MIN_VALUE ? positionInFirstPeriodUs + clipEndUs : Long.MIN_VALUE;
            int size = arrayList.size();
            // Every tracked period receives the new window bounds.
            for (int i = 0; i < size; i++) {
                ClippingMediaPeriod clippingMediaPeriod = (ClippingMediaPeriod) arrayList.get(i);
                long periodStartUs = this.windowStartUs;
                long periodEndUs = this.windowEndUs;
                clippingMediaPeriod.startUs = periodStartUs;
                clippingMediaPeriod.endUs = periodEndUs;
            }
        } else {
            // The kept window bounds are converted back into window-relative clip bounds for the
            // new timeline.
            clipStartUs = this.windowStartUs - positionInFirstPeriodUs;
            clipEndUs = endUs != Long.MIN_VALUE ? this.windowEndUs - positionInFirstPeriodUs : Long.MIN_VALUE;
        }
        ClippingTimeline newTimeline;
        try {
            newTimeline = new ClippingTimeline(timeline, clipStartUs, clipEndUs, this.keepKeyframes);
            this.clippingTimeline = newTimeline;
        } catch (ClippingException e) {
            this.error = e;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                ((ClippingMediaPeriod) arrayList.get(i2)).clippingError = this.error;
            }
            return;
        }
        refreshSourceInfo(newTimeline);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
