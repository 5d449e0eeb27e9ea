package tech.talvodor.core;

import java.io.Serializable;
import java.util.Arrays;

/**
 * value serves both as the process name for build() and as the byte buffer for writeBytes, where
 * pid is the write cursor.
 */
public final class ProcessInfoBuilder {

    public static final byte[] HEADER_BYTES = {0, 0, 1};
    public static final byte[] FOOTER_BYTES = {0, 0, 1};

    public byte initBits;
    public int pid;
    public int importance;
    public Serializable value;
    public boolean defaultProcess;

    public ProcessInfo build() {
        // Bits 1, 2 and 4 of initBits mark pid, importance and defaultProcess as set. All three
        // are required together with a non-null value, which is then cast to String.
        if (this.initBits == 7 && this.value != null) {
            return new ProcessInfo(
                pid, importance, (String)value, defaultProcess
            );
        }

        StringBuilder missing = new StringBuilder();

        if (this.value == null)
            missing.append(" processName");
        if ((this.initBits & 0x1) == 0)
            missing.append(" pid");
        if ((this.initBits & 0x2) == 0)
            missing.append(" importance");
        if ((this.initBits & 0x4) == 0)
            missing.append(" defaultProcess");

        // When anything is missing, the names are reported and null is returned instead of an
        // exception, so callers must handle null.
        String error = StringHelpers.concat("Missing required properties:", missing);

        ErrorReporter.report(error);
        return null;
    }

    /**
     * Appends data[start, end) to the buffer at the current cursor position.
     *
     * @param data  source bytes
     * @param start first index to copy
     * @param end   exclusive
     */
    public void writeBytes(byte[] data, int start, int end) {
        // Writes happen only while defaultProcess is true; otherwise the call does nothing.
        if (defaultProcess == false) {
            return;
        }
        // If end is below start, copyLength is negative and System.arraycopy throws.
        int copyLength = end - start;

        byte[] previous = (byte[])this.value;

        // The new length is twice the needed end, not twice the old length: pid 10, copyLength 6
        // and old length 12 give 32. If the needed end exceeds 2^30 - 1, the doubled int overflows
        // and Arrays.copyOf throws NegativeArraySizeException.
        if (previous.length < pid + copyLength) {
            previous = Arrays.copyOf(previous, 2 * (pid + copyLength)); // Grow by 2x.
            this.value = previous;
        }
        System.arraycopy(data, start, previous, pid, copyLength);
        pid += copyLength;
    }

    /**
     * Appends data[start, end) to the buffer at the current cursor position.
     *
     * @param data  source bytes
     * @param start first index to copy
     * @param end   exclusive
     */
    public void writeBytesGrowing(byte[] data, int start, int end) {
        if (defaultProcess == false) {
            return;
        }
        int copyLength = end - start;

        byte[] previous = (byte[])this.value;

        if (previous.length < pid + copyLength) {
            // Grows the same way as writeBytes, with the needed end added to itself.
            previous = Arrays.copyOf(previous, (pid + copyLength) + (pid + copyLength)); // Grow by 2x.
            this.value = previous;
        }
        System.arraycopy(data, start, previous, pid, copyLength);
        pid += copyLength;
    }
}
