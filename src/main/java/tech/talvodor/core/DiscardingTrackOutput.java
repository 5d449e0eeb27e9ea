/*
 * SampleSink that consumes sample data and keeps none of it. Format and metadata calls do nothing,
 * buffered bytes are skipped, and stream reads land in one reused scratch buffer.
 */
package tech.talvodor.core;

import java.io.IOException;

public final class DiscardingTrackOutput implements SampleSink {
    public final byte[] sampleBuffer = new byte[4096];

    @Override // tech.talvodor.core.SampleSink
    public final void setFormat(ValueSource format) {
    }

    @Override // tech.talvodor.core.SampleSink
    public final void sampleMetadata(long j, int i, int i2, int i3, SampleCryptoData cryptoData) {
    }

    @Override // tech.talvodor.core.SampleSink
    public final void appendSample(ParsableBytes parsableByteArray, int i, int i2) {
        parsableByteArray.skipBytes(i);
    }

    @Override // tech.talvodor.core.SampleSink
    public final int readSample(ByteReader dataReader, int i, boolean allowEndOfInput) throws IOException {
        // Each call reads at most 4096 bytes, so a 10000-byte request consumes only 4096.
        int min = Math.min(4096, i);
        byte[] buffer = this.sampleBuffer;
        int read = dataReader.read(buffer, 0, min);
        // At end of input, -1 is returned only if allowed; otherwise the end is reported and 0
        // returned.
        if (read == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            Logger2.reportEndOfInput();
            return 0;
        }
        return read;
    }
}
