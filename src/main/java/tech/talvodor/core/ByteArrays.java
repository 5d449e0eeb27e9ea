/*
 * Holds shared empty byte constants, an unknown-enum error helper and a byte-range hash.
 */
package tech.talvodor.core;

import java.nio.ByteBuffer;

public abstract class ByteArrays {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final ByteBuffer EMPTY_BYTE_BUFFER = ByteBuffer.wrap(ByteArrays.EMPTY_BYTES);

    static {
        ByteStrings.initialize(ByteArrays.EMPTY_BYTES, 0, 0);
    }

    public static void throwUnknownEnumValue() {
        throw new IllegalArgumentException("Can\'t get the number of an unknown enum value.");
    }

    /**
     * Computes i = byte + 31 * i over bytes[offset, offset + length) with signed bytes and
     * wrapping overflow; seed 1 over {2, 3} gives 33, then 1026.
     */
    public static int hashBytes(int i, int offset, int length, byte[] bytes) {
        for (int index = offset; index < offset + length; ++index) {
            i = bytes[index] + i * 0x1F;
        }

        return i;
    }
}
