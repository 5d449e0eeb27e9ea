/*
 * Reads Ogg Opus packets into a media format. readPacket compares each packet's first eight bytes
 * with OPUS_HEAD_MAGIC and OPUS_TAGS_MAGIC. A head packet creates the format once, and the first
 * tags packet after a reset merges its comment metadata into that format. Any other packet is
 * audio and returns false. getPacketDurationUs converts a packet's leading bytes into a duration,
 * and reset clears tagsRead only on a header reset so tags can be read again.
 */
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusReader extends OggPacketReader {
    public static final byte[] OPUS_HEAD_MAGIC = {79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] OPUS_TAGS_MAGIC = {79, 112, 117, 115, 84, 97, 103, 115};
    public boolean tagsRead;

    // Peeks at the next 8 bytes without moving the read position.
    public static boolean matchesMagic(ParsableBytes packet, byte[] magic) {
        // A packet shorter than eight bytes can never match and returns false.
        if (packet.bytesLeft() < 8) {
            return false;
        } else {
            int position = packet.position;
            byte[] data = new byte[8];
            packet.readBytes(data, 0, 8);
            packet.setPosition(position);
            return Arrays.equals(data, magic);
        }
    }

    @Override
    public final void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            tagsRead = false;
        }
    }

    @Override
    public final long getPacketDurationUs(ParsableBytes data) {
        byte[] rawData = data.data;
        // Only the first byte and the second byte are passed, and a one-byte packet uses 0 for the
        // second.
        long samples = ViewFinder.packetDurationUs(rawData[0], rawData.length > 1 ? rawData[1] : (byte) 0);
        // For example, with sampleRate 48000 and samples 20000, this returns 48000 * 20000 /
        // 1000000 = 960.
        return sampleRate * samples / 1000000L;
    }

    @Override
    public final boolean readPacket(ParsableBytes data, long position, ConfigHolder setup) throws ParseFailureException {
        ValueSource previousFormat;
        if (matchesMagic(data, OPUS_HEAD_MAGIC)) {
            byte[] headerData = Arrays.copyOf(data.data, data.limit);
            // Masking with 255 reads byte 9 as unsigned, so a stored -1 gives a channel count of
            // 255.
            int channelCount = headerData[9] & 255;
            ArrayList initData = ViewFinder.buildInitializationData(headerData);
            // The format is built only once, and a repeated head packet leaves the existing format
            // unchanged and falls through to return true.
            if (setup.format == null) {
                FormatBuilder formatBuilder = new FormatBuilder();
                formatBuilder.setContainerMimeType("audio/ogg");
                formatBuilder.setSampleMimeType("audio/opus");
                formatBuilder.channelCount = channelCount;
                formatBuilder.sampleRate = 48000;
                formatBuilder.initializationData = initData;
                setup.format = new ValueSource(formatBuilder);
                return true;
            }
        } else {
            if (!matchesMagic(data, OPUS_TAGS_MAGIC)) {
                // getClass on a null format throws NullPointerException, so audio and tag packets
                // require a head packet to have set the format first.
                previousFormat = (ValueSource) setup.format;
                previousFormat.getClass();
                return false;
            }

            previousFormat = (ValueSource) setup.format;
            previousFormat.getClass();
            if (!tagsRead) {
                tagsRead = true;
                // Skipping the eight magic bytes leaves the position at the comment header for
                // readCommentHeader.
                data.skipBytes(8);
                MetadataEntries metadata = CommentParser.parse(MapValues.listOf((String[]) Checks.readCommentHeader(data, false, false).comments));
                if (metadata != null) {
                    previousFormat = (ValueSource) setup.format;
                    previousFormat.getClass();
                    FormatBuilder formatBuilder = new FormatBuilder(previousFormat);
                    // The new comment entries are combined with the metadata already on the
                    // format, and the format is then replaced by a rebuilt copy.
                    formatBuilder.metadata = metadata.copyWithAppendedEntries(((ValueSource) setup.format).metadata);
                    setup.format = new ValueSource(formatBuilder);
                    return true;
                }
            }
        }

        return true;
    }

    public OpusReader(byte b) {
        super(b);
    }

}
