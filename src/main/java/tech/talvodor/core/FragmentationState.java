/*
 * Holds one boolean, expected, and a variant byte that decides how accept and toString behave;
 * four shared constants cover variants 0 and 1. Two constructors derive expected by reading bits
 * from up to the first four payload bytes, checking FrameOptions flags between reads and throwing
 * when a required flag is off or a forbidden one is on. They share the same bit layout and differ
 * in reader type, exception type and the variant they set (3 or 12). A further constructor takes a
 * MusicService and Looper and sets variant 6.
 */
package tech.talvodor.core;

import android.os.Handler;
import android.os.Looper;

import com.obvizo.article.music.media.MusicService;

import java.nio.ByteBuffer;

public final class FragmentationState implements FlagSource, FlagSink, FlagQuery, FlagProvider {
    public static final FragmentationState zeroTrue = new FragmentationState((byte)0, true);
    public static final FragmentationState zeroFalse = new FragmentationState((byte)0, false);

    public static final FragmentationState oneTrue = new FragmentationState((byte)1, true);
    public static final FragmentationState oneFalse = new FragmentationState((byte)1, false);

    /**
     * Variants set here are 0, 1, 3, 6 and 12. accept branches only on 8, and toString only on 0
     * and 1.
     */
    public final byte variant;


    public boolean expected;

    public FragmentationState(final FrameOptions options, final FrameHeader frameHeader)
            throws FrameException {
        variant = 3;
        int opcode = frameHeader.opcode;
        ByteBuffer content = frameHeader.payload;
        Preconditions.check(opcode == 6 || opcode == 3);
        // At most four bytes are copied, through a read-only view, so the payload's own position
        // is left unchanged. A payload with fewer than four remaining bytes gives a shorter array.
        int firstByteArrLength = Math.min(4, content.remaining());
        byte[] firstByteArr = new byte[firstByteArrLength];
        ByteBuffer firstByteBuf = content.asReadOnlyBuffer();
        firstByteBuf.get(firstByteArr);
        BitReader reader = new BitReader(firstByteArrLength, firstByteArr);

        // Flag checks sit between reads, so a set optionA throws before any bit is read.
        if (options.optionA) {
            throw new FrameException();
        }
        // A leading 1 bit stops parsing with expected false.
        if (reader.readBit()) {
            expected = false;
            return;
        }

        // Two bits give a frame type from 0 to 3, followed by one bit that, when 0, makes expected
        // true at once.
        int frameType = reader.readBits(2);
        boolean isFin = reader.readBit();

        if (options.optionB) {
            throw new FrameException();
        }

        if (!isFin) {
            expected = true;
            return;
        }

        // Types 0 and 3 count as duplicates without using a bit. Only types 1 and 2 read one more
        // bit to decide.
        boolean isDuplicate =
                frameType == 3
                        || frameType == 0
                        || reader.readBit();


        reader.skipBit();
        // From here, optionD must be set and optionC must be clear, or a FrameException is thrown.
        if (!options.optionD) {
            throw new FrameException();
        }
        // A set bit requires optionE and causes one extra bit to be skipped.
        if (reader.readBit()) {
            if (!options.optionE) {
                throw new FrameException();
            }
            reader.skipBit();
        }
        if (options.optionC) {
            throw new FrameException();
        }
        // Types other than 3 skip one bit, and then optionF gives the number of further bits to
        // skip.
        if (frameType != 3) {
            reader.skipBit();
        }
        reader.skipBits(options.optionF);

        // The three-bit skip runs only for type 1 with isDuplicate false, because type 3 is always
        // a duplicate and types 0 and 2 are excluded.
        if (!(frameType == 2
                || frameType == 0
                || isDuplicate)) {
            reader.skipBits(3);
        }

        // Types 0 and 3 use a fixed 255, so expected becomes true. Types 1 and 2 read an 8-bit
        // length, and expected is false only when all eight bits are 0.
        int length =
                (frameType == 3 || frameType == 0)
                        ? 255
                        : reader.readBits(8);
        expected = length != 0;

    }

    public void setExpected(boolean expected){
        if(this.expected != expected) {
            this.expected = expected;
        }
    }

    @Override
    public void accept(Object visitor) {
        // Variant 8 calls onSet, and every other variant calls onClear. Case 8 has no break, but
        // as the last case nothing follows it.
        switch (variant) {
            default: {
                ((Visitor) visitor).onClear(expected);
                break;
            }
            case 8: {
                ((Visitor) visitor).onSet(expected);
            }
        }
    }

    @Override
    public boolean matches(Token other) {
        return expected;
    }

    @Override
    public boolean isSet() {
        return expected;
    }

    @Override
    public String toString() {
        // Variants 0 and 1 print the negation of expected, so oneTrue prints expected=false. Other
        // variants fall back to Object.toString.
        switch (variant) {
            case 0: {
                return "IncorrectFragmentation{expected=" + !expected + "}";
            }
            case 1: {
                boolean notExpected = !expected;
                return "IncorrectFragmentation{expected=" + notExpected + "}";
            }
            default: {
                return super.toString();
            }
        }
    }

    public FragmentationState(byte variant, boolean isFragmented) {
        this.variant = variant;
        expected = isFragmented;
    }

    /**
     * Follows the same bit layout and flag order as the FrameHeader constructor, but builds the
     * result in a local and throws ParseException.
     */
    public FragmentationState(final FrameOptions options,final SliceReader sliceReader)
            throws ParseException {
        variant = 12;
        boolean isFragmented = false;
        int opcode = sliceReader.opcode;
        ByteBuffer payload = sliceReader.payload;
        ComposableLambdaCallA.require(opcode == 6 || opcode == 3);
        int firstByteArrLength = Math.min(4, payload.remaining());
        byte[] firstByte = new byte[firstByteArrLength];
        ByteBuffer roBuffer = payload.asReadOnlyBuffer();
        roBuffer.get(firstByte);
        BitCursor data = new BitCursor(firstByteArrLength, firstByte);

        if (options.optionA) {
            throw new ParseException();
        }
        if(data.readBit()) {
            isFragmented = false;
        } else {
            int opCode = data.readBits(2);
            boolean isFin = data.readBit();

            if(options.optionB) {
                throw new ParseException();
            }

            if(!isFin) {
                isFragmented = true;
            } else {
                boolean isDuplicate = opCode == 3 || opCode == 0 || data.readBit();

                data.skipBit();
                if(!options.optionD) {
                    throw new ParseException();
                }

                if(data.readBit()){
                    if(!options.optionE) {
                        throw new ParseException();
                    }
                    data.skipBit();
                }

                if(options.optionC) {
                    throw new ParseException();
                }

                if(opCode != 3){
                    data.skipBit();
                }

                data.skipBits(options.optionF);
                if(opCode != 2 && opCode != 0 && !isDuplicate) {
                    data.skipBits(3);
                }

                int length = (opCode == 3 || opCode == 0) ? 255 : data.readBits(8);
                if(length != 0) {
                    isFragmented = true;
                }
            }
        }

        expected = isFragmented;
    }

    /**
     * expected keeps Java's default of false.
     */
    public FragmentationState(MusicService service, Looper looper) {
        variant = 6;
        CompatHelper compatHelper = new CompatHelper(service.getApplicationContext());
        HandlerHolder serviceHandler = new HandlerHolder(new Handler(looper, null));
        Looper callbackLooper = Looper.getMainLooper();
        HandlerHolder callbackHandler = new HandlerHolder(new Handler(callbackLooper, null));
    }

    /**
     * expected keeps Java's default of false.
     */
    public FragmentationState(byte variant){
        this.variant = variant;
    }
}
