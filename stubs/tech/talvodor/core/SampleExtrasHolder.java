// Stand-in for media3's package-private SampleQueue.SampleExtrasHolder: size, offset and crypto data of a sample.
package tech.talvodor.core;

import androidx.media3.extractor.TrackOutput;

public final class SampleExtrasHolder {
    public int size;
    public long offset;
    public TrackOutput.CryptoData cryptoData;
}
