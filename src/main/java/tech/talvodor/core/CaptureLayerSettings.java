/*
 * Metadata entry holding a capture frame rate and a temporal layer count, with value equality over
 * both fields.
 */
package tech.talvodor.core;

public final class CaptureLayerSettings implements MetadataEntry {
    public final float captureFrameRate;
    public final int temporalLayerCount;

    public CaptureLayerSettings(int temporalLayerCount, float captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
        this.temporalLayerCount = temporalLayerCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof, so only another
        // CaptureLayerSettings compares equal.
        if (obj == null || CaptureLayerSettings.class != obj.getClass()) {
            return false;
        }
        CaptureLayerSettings captureLayerSettings = (CaptureLayerSettings) obj;
        return this.captureFrameRate == captureLayerSettings.captureFrameRate && this.temporalLayerCount == captureLayerSettings.temporalLayerCount;
    }

    @Override
    public final int hashCode() {
        // Starts from 17 folded in as 527 (17 × 31), adds the float hash, multiplies by 31 and
        // adds the layer count. Float.hashCode is used so the hash agrees with equal float values.
        return this.temporalLayerCount + ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31);
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
    }
}
