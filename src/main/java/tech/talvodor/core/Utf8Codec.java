/*
 * Converts between UTF-8 bytes and Java strings with strict validation, choosing one of two
 * implementations by kind. Kind 0 decodes by hand, rejecting malformed, overlong, surrogate and
 * out-of-range sequences, and encodes into the byte array by index. Any other kind decodes with
 * the String constructor and then checks the result, and encodes through MemoryUtil.putByte with
 * long positions. Both encoders return the index just past the last byte written, throw
 * UnpairedSurrogateException2 on a lone surrogate, and report lack of room through Utf8Errors
 * before returning 0.
 */
package tech.talvodor.core;

import java.util.Arrays;

public final class Utf8Codec extends Utf8Processor {
    /**
     * 0 selects the hand-written array paths; every other value selects the String-constructor
     * decoder and the putByte encoder.
     */
    public final byte kind;

    public Utf8Codec(byte kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final String decode(byte[] buffer, int offset, int length) throws InvalidUtf8Exception {
        switch (kind) {
        case 0: {
            // Bitwise OR combines the sign bits so any negative value fails the check.
            if ((offset | length | buffer.length - offset - length) < 0) {
                throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                        Integer.valueOf(buffer.length), Integer.valueOf(offset), Integer.valueOf(length)));
            }
            int limit = offset + length;
            // Each input byte yields at most one char (a 4-byte sequence yields 2), so length
            // chars always suffice, and resultPos gives the real count at the end.
            char[] resultArr = new char[length];
            int resultPos = 0;

            // Leading ASCII run
            while (offset < limit) {
                byte b = buffer[offset];
                if (b < 0) {
                    break;
                }
                offset++;
                resultArr[resultPos] = (char) b;
                resultPos++;
            }

            // After the first non-ASCII byte, the signed value of the lead byte picks the sequence
            // length, and ASCII runs between sequences are copied by the inner loop.
            while (offset < limit) {
                int next = offset + 1;
                byte lead = buffer[offset];
                if (lead >= 0) {
                    int pos = resultPos + 1;
                    resultArr[resultPos] = (char) lead;
                    while (next < limit) {
                        byte b = buffer[next];
                        if (b < 0) {
                            break;
                        }
                        next++;
                        resultArr[pos] = (char) b;
                        pos++;
                    }
                    resultPos = pos;
                    offset = next;
                    continue;
                }
                if (lead < -32) {
                    // two-byte sequence
                    if (next >= limit) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    offset += 2;
                    byte second = buffer[next];
                    // Signed leads below -32 cover 0x80 to 0xDF, so lead < -62 rejects stray
                    // continuation bytes and the overlong leads 0xC0 and 0xC1. For example, 0xC3
                    // 0xA9 gives 3 << 6 | 0x29 = U+00E9.
                    if (lead < -62 || SparseArrayUtils.isNotTrailingByte(second)) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    resultArr[resultPos] = (char) (second & 0x3f | (lead & 0x1f) << 6);
                    resultPos++;
                    continue;
                }
                if (lead < -16) {
                    // three-byte sequence
                    if (next >= limit - 1) {
                        // Fewer than two bytes after the lead mean a truncated sequence.
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    byte second = buffer[next];
                    byte third = buffer[offset + 2];
                    offset += 3;
                    // 0xE0 with a second byte below 0xA0 is overlong, and 0xED with a second byte
                    // from 0xA0 up encodes a UTF-16 surrogate, so both fail. For example, 0xE2
                    // 0x82 0xAC gives 2 << 12 | 2 << 6 | 0x2C = U+20AC.
                    if (SparseArrayUtils.isNotTrailingByte(second) || lead == -32 && second < -96
                            || lead == -19 && second >= -96 || SparseArrayUtils.isNotTrailingByte(third)) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                    resultArr[resultPos] = (char) ((second & 0x3f) << 6 | (lead & 0xf) << 12 | third & 0x3f);
                    resultPos++;
                    continue;
                }
                // four-byte sequence, written as a surrogate pair
                if (next >= limit - 2) {
                    throw InvalidUtf8Exception.invalidUtf8();
                }
                byte second = buffer[next];
                byte third = buffer[offset + 2];
                byte fourth = buffer[offset + 3];
                offset += 4;
                // With a continuation second byte, the sum (lead << 28) + second + 112, shifted
                // right by 30, is zero only for lead and second pairs from 0xF0 0x90 to 0xF4 0x8F.
                // This rejects overlong forms below U+10000, values above U+10FFFF, and leads from
                // 0xF5 up.
                if (SparseArrayUtils.isNotTrailingByte(second) || second + 112 + (lead << 28) >> 30 != 0
                        || SparseArrayUtils.isNotTrailingByte(third) || SparseArrayUtils.isNotTrailingByte(fourth)) {
                    throw InvalidUtf8Exception.invalidUtf8();
                }
                int codePoint = (second & 0x3f) << 12 | (lead & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                // The high surrogate is (cp >>> 10) + 0xD7C0, which folds in the 0x10000 offset,
                // and the low one is 0xDC00 plus the bottom 10 bits. For example, F0 9F 98 80
                // gives U+1F600, written as D83D DE00.
                resultArr[resultPos] = (char) ((codePoint >>> 10) + 55232);
                resultArr[resultPos + 1] = (char) ((codePoint & 0x3ff) + 56320);
                resultPos += 2;
            }
            return new String(resultArr, 0, resultPos);
        }
        default: {
            String output = new String(buffer, offset, length, Charsets.UTF_8);
            // A replacement character may stand for malformed input, so compare the re-encoded bytes.
            if (output.indexOf('\uFFFD') >= 0) {
                byte[] expectedBytes = output.getBytes(Charsets.UTF_8);
                byte[] givenBytes = Arrays.copyOfRange(buffer, offset, offset + length);
                // A genuine U+FFFD in valid input re-encodes to the same bytes and passes;
                // malformed input re-encodes differently and is rejected.
                if (!Arrays.equals(expectedBytes, givenBytes)) {
                    throw InvalidUtf8Exception.invalidUtf8();
                }
            }
            return output;
        }
        }
    }

    /**
     * Both kinds write UTF-8 into buffer from offset, within length bytes; for example, offset 5
     * with "abc" returns 8.
     */
    @Override
    public final int encode(String input, byte[] buffer, int offset, int length) {
        switch (kind) {
        case 0: {
            int inputLength = input.length();
            int outLimit = length + offset;
            int i;
            // The fast loop copies ASCII until a non-ASCII char or the output limit is reached; if
            // every char was copied, the result is known and the slow loop is skipped.
            for (i = 0; i < inputLength; i++) {
                int outIx = i + offset;
                if (outIx >= outLimit) {
                    break;
                }
                char c = input.charAt(i);
                if (c >= '\u0080') {
                    break;
                }
                buffer[outIx] = (byte) c;
            }
            int result;
            if (i == inputLength) {
                result = offset + inputLength;
            } else {
                result = offset + i;
                for (; i < inputLength; i++) {
                    char c = input.charAt(i);
                    // Each branch needs room for its bytes: 1 below U+0080, 2 below U+0800, 3 for
                    // other BMP chars, and 4 for a surrogate pair. For example, é (U+00E9) becomes
                    // 0xC3 0xA9, since 0x3C0 | 3 truncates to 0xC3 as a byte.
                    if (c < '\u0080' && result < outLimit) {
                        buffer[result] = (byte) c;
                        result++;
                    } else if (c < '\u0800' && result <= outLimit - 2) {
                        buffer[result] = (byte) (c >>> 6 | 0x3c0);
                        buffer[result + 1] = (byte) (c & 0x3f | 0x80);
                        result += 2;
                    } else {
                        // Any surrogate, or fewer than 3 free bytes, enters this branch. With 4
                        // bytes free only a surrogate can get here, and a valid pair is written as
                        // four bytes (U+1F600 as F0 9F 98 80) with its low half skipped.
                        if (c >= '\ud800' && '\udfff' >= c || result > outLimit - 3) {
                            if (result <= outLimit - 4) {
                                int nextIx = i + 1;
                                if (nextIx != input.length()) {
                                    char low = input.charAt(nextIx);
                                    if (Character.isSurrogatePair(c, low)) {
                                        int codePoint = Character.toCodePoint(c, low);
                                        buffer[result] = (byte) (codePoint >>> 18 | 0xf0);
                                        buffer[result + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                        buffer[result + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                        buffer[result + 3] = (byte) (codePoint & 0x3f | 0x80);
                                        result += 4;
                                        i = nextIx;
                                        continue;
                                    }
                                    i = nextIx;
                                }
                                throw new UnpairedSurrogateException2(--i, inputLength);
                            }
                            // Without enough room, a surrogate lacking a valid low partner is
                            // still reported as unpaired; anything else is an out-of-space
                            // failure, passed to writeFailed with the char and its output index.
                            if ('\ud800' <= c && c <= '\udfff') {
                                int nextIx = i + 1;
                                if (nextIx == input.length() || !Character.isSurrogatePair(c, input.charAt(nextIx))) {
                                    throw new UnpairedSurrogateException2(i, inputLength);
                                }
                            }
                            Utf8Errors.writeFailed(c, result);
                            return 0;
                        }
                        // Three-byte form for the remaining BMP chars: € (U+20AC) becomes 0xE2
                        // 0x82 0xAC, with 0x1E0 | 2 truncating to 0xE2.
                        buffer[result] = (byte) (c >>> 12 | 0x1e0);
                        buffer[result + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                        buffer[result + 2] = (byte) (c & 0x3f | 0x80);
                        result += 3;
                    }
                }
            }
            return result;
        }
        default: {
            long outIx = offset;
            long outLimit = length + outIx;
            int inputLength = input.length();
            // Requires at least one output byte per input char and offset + length within the
            // buffer; otherwise writeFailedAtEnd gets the last char and offset + length, and 0 is
            // returned. This check lets the ASCII loop below write without testing the limit.
            if (inputLength <= length && buffer.length - length >= offset) {
                int i = 0;
                while (i < inputLength) {
                    char c = input.charAt(i);
                    if (c >= '\u0080') {
                        break;
                    }
                    MemoryUtil.putByte(buffer, outIx, (byte) c);
                    i++;
                    outIx = 1L + outIx;
                }
                if (i != inputLength) {
                    for (; i < inputLength; i++) {
                        char c = input.charAt(i);
                        if (c < '\u0080' && outIx < outLimit) {
                            MemoryUtil.putByte(buffer, outIx, (byte) c);
                            outIx += 1L;
                        } else if (c < '\u0800' && outIx <= outLimit - 2L) {
                            MemoryUtil.putByte(buffer, outIx, (byte) (c >>> 6 | 0x3c0));
                            MemoryUtil.putByte(buffer, outIx + 1L, (byte) (c & 0x3f | 0x80));
                            outIx += 2L;
                        } else {
                            // Same room and surrogate rules as the kind 0 encoder, except that
                            // running out of space is passed to writeFailedAt with the long
                            // position.
                            if (c >= '\ud800' && '\udfff' >= c || outIx > outLimit - 3L) {
                                if (outIx <= outLimit - 4L) {
                                    int nextIx = i + 1;
                                    if (nextIx != inputLength) {
                                        char low = input.charAt(nextIx);
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            MemoryUtil.putByte(buffer, outIx, (byte) (codePoint >>> 18 | 0xf0));
                                            MemoryUtil.putByte(buffer, outIx + 1L,
                                                    (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                            MemoryUtil.putByte(buffer, outIx + 2L,
                                                    (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                            MemoryUtil.putByte(buffer, outIx + 3L, (byte) (codePoint & 0x3f | 0x80));
                                            outIx += 4L;
                                            i = nextIx;
                                            continue;
                                        }
                                        i = nextIx;
                                    }
                                    throw new UnpairedSurrogateException2(--i, inputLength);
                                }
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int nextIx = i + 1;
                                    if (nextIx == inputLength || !Character.isSurrogatePair(c, input.charAt(nextIx))) {
                                        throw new UnpairedSurrogateException2(i, inputLength);
                                    }
                                }
                                Utf8Errors.writeFailedAt(c, outIx);
                                return 0;
                            }
                            MemoryUtil.putByte(buffer, outIx, (byte) (c >>> 12 | 0x1e0));
                            MemoryUtil.putByte(buffer, outIx + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                            MemoryUtil.putByte(buffer, outIx + 2L, (byte) (c & 0x3f | 0x80));
                            outIx += 3L;
                        }
                    }
                }
                // outIx never passes offset + length, which lies within the buffer, so the int
                // cast keeps its value.
                return (int) outIx;
            } else {
                inputLength--;
                Utf8Errors.writeFailedAtEnd(input.charAt(inputLength), offset + length);
            }
            return 0;
        }
        }
    }
}
