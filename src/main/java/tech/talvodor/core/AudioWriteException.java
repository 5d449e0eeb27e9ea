/*
 * Checked exception for a failed audio write, keeping its error code, format and recoverable flag.
 */
package tech.talvodor.core;

public final class AudioWriteException extends Exception {
    public final boolean recoverable;
    public final int errorCode;
    public final ValueSource audioFormat;

    public AudioWriteException(int errorCode, ValueSource audioFormat, boolean recoverable) {
        // Capacity covers the 25-character prefix plus the code's digits, so code -6 reserves 27.
        super(StringFormatter.e(errorCode, "AudioTrack write failed: ", new StringBuilder(String.valueOf(errorCode).length() + 25)));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.audioFormat = audioFormat;
    }
}
