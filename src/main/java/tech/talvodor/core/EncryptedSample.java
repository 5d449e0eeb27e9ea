/*
 * Holds one encrypted media sample: its MediaCodec.CryptoInfo plus flags, offset, size and
 * presentation time.
 */
package tech.talvodor.core;

import android.media.MediaCodec;

public final class EncryptedSample {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public int flags;
    public int offset;
    public int size;
    public long presentationTimeUs;

    public EncryptedSample() {
        cryptoInfo = new MediaCodec.CryptoInfo();
    }
}
