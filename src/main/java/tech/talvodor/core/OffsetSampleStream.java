/*
 * Wraps a SampleReader and shifts its timeline by offsetUs: times passed to skipData are moved
 * back by the offset before they reach the delegate, and timestamps of samples read out are moved
 * forward by it.
 */
package tech.talvodor.core;

public final class OffsetSampleStream implements SampleReader {
    public final SampleReader delegate;
    public final long offsetUs;

    public OffsetSampleStream(SampleReader delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    @Override
    public final int skipData(long currentTime) {
        // With offsetUs 1000, a skip to 5000 asks the delegate for 4000.
        long offsetTime = currentTime - this.offsetUs;
        return this.delegate.skipData(offsetTime);
    }

    @Override
    public final int readData(FormatSlot formatSlot, SampleBuffer buffer, int flags) {
        int result = this.delegate.readData(formatSlot, buffer, flags);
        // -4 means a sample was read into the buffer, so its time gets shifted by the offset.
        if (result == -4) {
            buffer.timeUs += this.offsetUs;
        }
        return result;
    }
}
