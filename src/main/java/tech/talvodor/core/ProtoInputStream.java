/*
 * Decodes protocol buffer wire-format primitives from a byte array slice: varints, fixed-width
 * little-endian integers, zigzag values and tags. bufferPos walks forward from bufferStart toward
 * bufferEnd. pushLimit lowers bufferEnd so nested reads cannot run past their declared length, and
 * the hidden remainder is kept in bufferSizeAfterLimit. The varint readers try an unrolled fast
 * path and fall back to readRawVarint64SlowPath near the end of the data; readTag builds on them.
 * Truncated or malformed input raises ProtoParseException, rethrown unchecked.
 */
package tech.talvodor.core;

public final class ProtoInputStream {
    public final byte[] buffer;
    /**
     * Exclusive end of the readable bytes. recomputeBufferSizeAfterLimit lowers it when a limit
     * cuts the slice short.
     */
    public int bufferEnd;
    public int bufferPos;
    /**
     * Number of bytes past bufferEnd that are hidden by currentLimit; they are added back before
     * each recomputation.
     */
    public int bufferSizeAfterLimit;
    public final int bufferStart;
    /**
     * Limit measured from bufferStart, in the same units as getTotalBytesRead. Integer.MAX_VALUE
     * means there is no limit.
     */
    public int currentLimit;
    /**
     * The tag most recently read by readTag, or 0 once the end was reached.
     */
    public int lastTag;
    public int recursionDepth;
    public CodedReader iStream = null;

    /**
     * Reads length bytes starting at offset. Positions are absolute indexes into buffer, while
     * limits are counted from offset.
     */
    public ProtoInputStream(byte[] buffer, int offset, int length, boolean immutable) {
        this.currentLimit = Integer.MAX_VALUE;
        this.buffer = buffer;
        this.bufferEnd = length + offset;
        this.bufferPos = offset;
        this.bufferStart = offset;
    }

    /**
     * Maps zigzag-encoded values back to signed ones: 0→0, 1→-1, 2→1, 3→-2. For n = 3, -(3 & 1) is
     * -1 and 3 >>> 1 is 1, and -1 ^ 1 = -2.
     */
    public static int decodeZigZag32(int n) {
        return (-(n & 1)) ^ (n >>> 1);
    }

    /**
     * 64-bit form of the same mapping. The unsigned shift keeps the top bit from spreading into
     * the result.
     */
    public static long decodeZigZag64(long n) {
        return (-(n & 1L)) ^ (n >>> 1);
    }

    /**
     * Counts from bufferStart rather than from index 0, so a slice at any offset starts at 0.
     */
    public final int getTotalBytesRead() {
        return this.bufferPos - this.bufferStart;
    }

    /**
     * Compares against bufferEnd, so under an active limit it reports the end of the limited
     * region rather than the end of the array.
     */
    public final boolean isAtEnd() {
        return this.bufferPos == this.bufferEnd;
    }

    /**
     * Sets a new limit byteLimit bytes past the current position and returns the previous limit. A
     * negative size throws negativeSize, and a size beyond what the old limit still allows throws
     * truncatedMessage. Example: with 5 bytes read and no limit, pushLimit(10) sets currentLimit
     * to 15 and returns Integer.MAX_VALUE.
     */
    public final int pushLimit(int byteLimit) throws ProtoParseException {
        if (byteLimit >= 0) {
            int totalBytesRead = getTotalBytesRead() + byteLimit;
            int oldLimit = this.currentLimit;
            // The check is made on the remaining room, so the sum stored below never exceeds
            // oldLimit and cannot overflow.
            if (byteLimit <= oldLimit - getTotalBytesRead()) {
                this.currentLimit = totalBytesRead;
                recomputeBufferSizeAfterLimit();
                return oldLimit;
            }
            throw ProtoParseException.truncatedMessage();
        }
        throw ProtoParseException.negativeSize();
    }

    /**
     * Any non-zero varint counts as true, and the full 64-bit varint is consumed.
     */
    public final boolean readBool() {
        return readRawVarint64() != 0L;
    }

    /**
     * Needs four bytes before bufferEnd and leaves bufferPos untouched when it throws. Bytes 01 02
     * 03 04 give 0x04030201; masking each byte with 0xff stops sign extension from reaching higher
     * bits.
     */
    public final int readRawLittleEndian32() {
        try {
            int pos = this.bufferPos;
            if (this.bufferEnd - pos < 4) {
                throw ProtoParseException.truncatedMessage();
            }
            this.bufferPos = pos + 4;
            byte[] bytes = this.buffer;
            return (bytes[pos] & 0xff) | ((bytes[pos + 1] & 0xff) << 8) | ((bytes[pos + 2] & 0xff) << 16) | ((bytes[pos + 3] & 0xff) << 24);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same as the 32-bit reader, using eight bytes and long masks, lowest byte first.
     */
    public final long readRawLittleEndian64() {
        try {
            int pos = this.bufferPos;
            if (this.bufferEnd - pos < 8) {
                throw ProtoParseException.truncatedMessage();
            }
            this.bufferPos = pos + 8;
            byte[] bytes = this.buffer;
            return (bytes[pos] & 0xffL) | ((bytes[pos + 1] & 0xffL) << 8) | ((bytes[pos + 2] & 0xffL) << 16) | ((bytes[pos + 3] & 0xffL) << 24) | ((bytes[pos + 4] & 0xffL) << 32) | ((bytes[pos + 5] & 0xffL) << 40) | ((bytes[pos + 6] & 0xffL) << 48) | ((bytes[pos + 7] & 0xffL) << 56);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Fast path when at least ten bytes remain; otherwise falls back to the byte-by-byte decoder
    public final int readRawVarint32() {
        int pos = this.bufferPos;
        int limit = this.bufferEnd;
        if (limit != pos) {
            int next = pos + 1;
            byte[] bytes = this.buffer;
            byte first = bytes[pos];
            // A non-negative first byte has no continuation bit, so it is the whole value.
            if (first >= 0) {
                this.bufferPos = next;
                return first;
            }
            // The unrolled code does no bounds checks, so it runs only when ten bytes (the longest
            // varint) are available from pos.
            if (limit - next >= 9) {
                int end = pos + 2;
                // Each step XORs in the next signed byte shifted 7 bits further. The sign of the
                // running value shows whether the latest byte had its continuation bit, and the
                // constant XORs cancel the leftover continuation and sign bits. Example AC 02:
                // first is -84, value = (2 << 7) ^ -84 = 0xFFFFFEAC, which is negative, and XOR
                // with 0xffffff80 gives 300.
                int value = bytes[next] << 7 ^ first;
                int result;
                if (value < 0) {
                    result = value ^ 0xffffff80;
                } else {
                    int cursor = pos + 3;
                    int value14 = bytes[end] << 14 ^ value;
                    if (value14 < 0) {
                        end = pos + 4;
                        int value21 = value14 ^ bytes[cursor] << 21;
                        if (value21 >= 0) {
                            cursor = pos + 5;
                            byte high = bytes[end];
                            result = value21 ^ high << 28 ^ 0xfe03f80;
                            // Past the fifth byte only the continuation bits are checked, since
                            // those bytes cannot change the low 32 bits. A tenth byte that still
                            // continues goes to the slow path, which restarts at bufferPos and
                            // reports a malformed varint.
                            if (high < 0) {
                                end = pos + 6;
                                if (bytes[cursor] < 0) {
                                    cursor = pos + 7;
                                    if (bytes[end] >= 0) {
                                        end = cursor;
                                    } else {
                                        end = pos + 8;
                                        if (bytes[cursor] < 0) {
                                            cursor = pos + 9;
                                            if (bytes[end] >= 0) {
                                                end = cursor;
                                            } else {
                                                pos += 10;
                                                if (bytes[cursor] < 0) {
                                                    return (int) readRawVarint64SlowPath();
                                                }
                                                end = pos;
                                            }
                                        }
                                    }
                                }
                            } else {
                                end = cursor;
                            }
                        } else {
                            result = 0xffe03f80 ^ value21;
                        }
                    } else {
                        result = value14 ^ 0x3f80;
                        end = cursor;
                    }
                }
                // bufferPos moves only after a value is fully decoded.
                this.bufferPos = end;
                return result;
            }
        }
        return (int) readRawVarint64SlowPath();
    }

    // Fast path when at least ten bytes remain; otherwise falls back to the byte-by-byte decoder
    public final long readRawVarint64() {
        int pos = this.bufferPos;
        int limit = this.bufferEnd;
        if (limit != pos) {
            int next = pos + 1;
            byte[] bytes = this.buffer;
            byte first = bytes[pos];
            if (first >= 0) {
                this.bufferPos = next;
                return first;
            }
            if (limit - next >= 9) {
                int end = pos + 2;
                int value = bytes[next] << 7 ^ first;
                long result;
                if (value < 0) {
                    result = value ^ 0xffffff80;
                } else {
                    int cursor = pos + 3;
                    int value14 = bytes[end] << 14 ^ value;
                    if (value14 >= 0) {
                        result = value14 ^ 0x3f80;
                        end = cursor;
                    } else {
                        int cursor4 = pos + 4;
                        int value21 = value14 ^ bytes[cursor] << 21;
                        if (value21 >= 0) {
                            end = pos + 5;
                            // From the fifth byte on, the sum is kept as a long so that shifts of
                            // 28 bits and more keep their bits.
                            long value28 = value21 ^ (long) bytes[cursor4] << 28;
                            if (value28 < 0L) {
                                cursor4 = pos + 6;
                                long value35 = value28 ^ (long) bytes[end] << 35;
                                if (value35 < 0L) {
                                    result = -34093383808L ^ value35;
                                    end = cursor4;
                                } else {
                                    end = pos + 7;
                                    value28 = value35 ^ (long) bytes[cursor4] << 42;
                                    if (value28 >= 0L) {
                                        result = 4363953127296L ^ value28;
                                    } else {
                                        cursor4 = pos + 8;
                                        value35 = value28 ^ (long) bytes[end] << 49;
                                        if (value35 >= 0L) {
                                            end = pos + 9;
                                            result = value35 ^ (long) bytes[cursor4] << 56 ^ 0xfe03f80fe03f80L;
                                            // After nine bytes, a negative result means the ninth
                                            // byte continued. A tenth byte is then accepted only
                                            // if its own continuation bit is clear.
                                            if (result < 0L) {
                                                pos += 10;
                                                if (bytes[end] < 0L) {
                                                    return readRawVarint64SlowPath();
                                                }
                                                end = pos;
                                            }
                                        } else {
                                            result = -558586000294016L ^ value35;
                                            end = cursor4;
                                        }
                                    }
                                }
                            } else {
                                result = 266354560L ^ value28;
                            }
                        } else {
                            result = 0xffe03f80 ^ value21;
                            end = cursor4;
                        }
                    }
                }
                this.bufferPos = end;
                return result;
            }
        }
        // Also taken when fewer than ten bytes remain, so values near the end of the data can
        // still be read.
        return readRawVarint64SlowPath();
    }

    /**
     * Reads seven bits per byte, lowest group first, advancing bufferPos one byte at a time.
     * Running out of data throws truncatedMessage. A tenth byte that still has its continuation
     * bit ends the loop (shift reaches 70) and throws the malformed-varint error. Example AC 02:
     * 0x2C | (0x02 << 7) = 44 + 256 = 300.
     */
    public final long readRawVarint64SlowPath() {
        try {
            long result = 0L;
            for (int shift = 0; shift < 64; shift += 7) {
                int pos = this.bufferPos;
                if (pos == this.bufferEnd) {
                    throw ProtoParseException.truncatedMessage();
                }
                this.bufferPos = pos + 1;
                byte b = this.buffer[pos];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new ProtoParseException("CodedInputStream encountered a malformed varint.");
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Returns 0 at the end of the data, which is how the end is reported, and records every tag in
     * lastTag. The field number is tag >>> 3, so tag 8 means field 1 with wire type 0. Tags 0 to 7
     * name field 0 and are rejected.
     */
    public final int readTag() {
        try {
            if (isAtEnd()) {
                this.lastTag = 0;
                return 0;
            }
            int rawVarint32 = readRawVarint32();
            this.lastTag = rawVarint32;
            if (rawVarint32 >>> 3 != 0) {
                return rawVarint32;
            }
            throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Restores the bytes hidden by the previous limit, then hides whatever lies past currentLimit
     * again. Example: bufferStart 0, full end 100 and currentLimit 15 give bufferedSize 100 and
     * overflow 85, so bufferEnd becomes 15 and bufferSizeAfterLimit becomes 85.
     */
    public final void recomputeBufferSizeAfterLimit() {
        int end = this.bufferEnd + this.bufferSizeAfterLimit;
        this.bufferEnd = end;
        int bufferedSize = end - this.bufferStart;
        int limit = this.currentLimit;
        if (bufferedSize <= limit) {
            this.bufferSizeAfterLimit = 0;
            return;
        }
        int overflow = bufferedSize - limit;
        this.bufferSizeAfterLimit = overflow;
        this.bufferEnd = end - overflow;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The RuntimeException return type lets callers write throw rethrowUnchecked(th) as a
        // statement that ends the path. The method never returns normally, and the unchecked cast
        // lets the original throwable propagate unchanged.
        throw (T) th;
    }
}
