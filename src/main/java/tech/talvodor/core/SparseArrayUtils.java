package tech.talvodor.core;

/**
 * Small formatting helpers.
 */
public final class SparseArrayUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private SparseArrayUtils() {
    }

    /**
     * The bytes as lower-case hexadecimal, two digits each.
     */
    public static String format(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return builder.toString();
    }
}
