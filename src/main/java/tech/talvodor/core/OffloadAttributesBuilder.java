/*
 * Collects offload support flags and an encoder delay, then checks that they agree with each other
 * before building the attributes.
 */
package tech.talvodor.core;

public final class OffloadAttributesBuilder
{
    public int encoderDelay;
    public boolean primarySupported;
    public boolean gaplessOffload;
    public boolean spatialOffload;

    public OffloadAttributesBuilder() {
        this.encoderDelay = 0;
    }

    public OffloadAttributes build() {
        // Gapless or spatial support is meaningless without primary support, so that mix is
        // reported and build returns null instead of an object.
        if (!this.primarySupported && (this.gaplessOffload || this.spatialOffload)) {
            Logger2.reportError("Secondary offload attribute fields are true but primary isFormatSupportedForOffload is false");
            return null;
        }
        return new OffloadAttributes(this);
    }

    public OffloadAttributesBuilder(int i) {}
}
