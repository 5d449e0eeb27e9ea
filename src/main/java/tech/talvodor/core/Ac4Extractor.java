/*
 * Reads a raw AC-4 elementary stream. sniff skips any leading ID3 tags, then looks for four AC-4
 * frames in a row, starting within 8192 bytes. init registers the reader's output and an
 * unseekable seek map. read pushes 16384-byte chunks into the shared Ac4Reader. The started flag
 * links read and seek: seek clears it and resets the reader, so the next read restarts the
 * reader's timestamp at zero before feeding data.
 */
package tech.talvodor.core;

public final class Ac4Extractor implements Extractor {
    public boolean started;
    public final Ac4Reader payloadReader;
    /**
     * Reused by every read; its 16384-byte capacity matches the read size, so a chunk always fits.
     */
    public final ParsableByteArray buffer;

    public Ac4Extractor() {
        this.payloadReader = new Ac4Reader(null, 0, "audio/ac4", (byte) 1);
        this.buffer = new ParsableByteArray(16384);
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        // Ten bytes hold a full ID3 header; the frame search peeks only the first seven into the
        // same array.
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPos = 0;
        while (true) {
            byte[] audioData = scratch.data;
            // sniff requires a DefaultExtractorInput, or this cast throws; zeroing its
            // peekBufferPosition rewinds peeking to the start of the input.
            DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
            input.peekFully(audioData, 0, 10, false);
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                input.peekBufferPosition = 0;
                input.advancePeekPosition(startPos, false);
                int counter = 0;
                // searchPos is where the current run of candidate frames began, and counter counts
                // the valid frames found one after another from there.
                int searchPos = startPos;
                while (true) {
                    int headerSize = 7;
                    input.peekFully(scratch.data, 0, 7, false);
                    scratch.setPosition(0);
                    // 44096 and 44097 are the AC-4 sync words, the latter with CRC
                    int syncWord = scratch.readUnsignedShort();
                    if (syncWord != 44096 && syncWord != 44097) {
                        input.peekBufferPosition = 0;
                        searchPos++;
                        // A miss rewinds and retries one byte after the run's start, dropping any
                        // frames already counted; once 8192 start positions past the tags have
                        // failed, the stream is rejected.
                        if (searchPos - startPos < 8192) {
                            input.advancePeekPosition(searchPos, false);
                            counter = 0;
                            continue;
                        }
                    } else {
                        // The stream is accepted after four frames in a row, each found exactly
                        // where the previous frame's size said it ends.
                        if (++counter >= 4) {
                            return true;
                        }
                        byte[] header = scratch.data;
                        int frameSize;
                        if (header.length < 7) {
                            frameSize = -1;
                        } else {
                            // Bytes 2 and 3 give the frame length. 0xFFFF means a 24-bit length
                            // follows in bytes 4 to 6 and the header is 7 bytes; otherwise the
                            // header is 4. For example, sync 44097 with bytes 2-3 equal to 0x0100
                            // gives 256 + 4 + 2 = 262.
                            int length = (header[2] & 0xff) << 8 | header[3] & 0xff;
                            if (length == 65535) {
                                length = (header[4] & 0xff) << 16 | (header[5] & 0xff) << 8 | header[6] & 0xff;
                            } else {
                                headerSize = 4;
                            }
                            if (syncWord == 44097) {
                                headerSize += 2;
                            }
                            frameSize = length + headerSize;
                        }
                        if (frameSize != -1) {
                            // Seven bytes are already peeked, so only the rest of the frame is
                            // skipped to land on the next sync word (255 bytes in the 262-byte
                            // example).
                            frameSize -= 7;
                            input.advancePeekPosition(frameSize, false);
                            continue;
                        }
                    }
                    return false;
                }
            }
            // After the 3-byte marker, this skips version and flags and reads the 4-byte synchsafe
            // size. The tag spans 10 header bytes plus that size, and the outer loop then checks
            // for another tag.
            scratch.skipBytes(3);
            int tagSize = scratch.readSynchSafeInt();
            startPos += tagSize + 10;
            input.advancePeekPosition(tagSize, false);
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) {
        ParsableByteArray buffer = this.buffer;
        int bytesRead = extractorInput.read(buffer.data, 0, 16384);
        if (bytesRead == -1) {
            return -1;
        }
        // The limit is set to the bytes actually read, so the reader never sees leftover data from
        // an earlier, longer chunk.
        buffer.setPosition(0);
        buffer.setLimit(bytesRead);
        boolean started = this.started;
        Ac4Reader payloadReader = this.payloadReader;
        if (!started) {
            payloadReader.timeUs = 0L;
            this.started = true;
        }
        payloadReader.consume(buffer);
        // 0 follows every consumed chunk; only -1 from the input ends reading.
        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.started = false;
        this.payloadReader.reset();
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        IdGenerator idGenerator = new IdGenerator(0, 1);
        this.payloadReader.init(extractorOutput, idGenerator);
        extractorOutput.endTracks();
        extractorOutput.seekMap(new UnseekableSeekMap(-9223372036854775807L));
    }
}
