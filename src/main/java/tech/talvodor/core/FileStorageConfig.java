/*
 * Immutable value holding the minimum and maximum file age for reads, in milliseconds. Equality
 * compares just those two fields, while hashCode and toString also mix in fixed values for write
 * age, file size and folder size. Two instances with equal read ages therefore always give equal
 * hashes and equal text.
 */
package tech.talvodor.core;

public final class FileStorageConfig {
    public final long minFileAgeForReadMillis;
    public final long maxFileAgeForReadMillis;

    public FileStorageConfig(long minFileAgeForReadMillis, long maxFileAgeForReadMillis) {
        this.minFileAgeForReadMillis = minFileAgeForReadMillis;
        this.maxFileAgeForReadMillis = maxFileAgeForReadMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof FileStorageConfig) {
            FileStorageConfig fileStorageConfig = (FileStorageConfig) other;
            // Only the two read ages are compared, since the other limits are constants shared by
            // all instances.
            if (this.minFileAgeForReadMillis == fileStorageConfig.minFileAgeForReadMillis && this.maxFileAgeForReadMillis == fileStorageConfig.maxFileAgeForReadMillis) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its upper and lower 32 bits, then combined with
        // the constants by alternating multiplication by 1000003 and XOR.
        long minAge = this.minFileAgeForReadMillis;
        long maxAge = this.maxFileAgeForReadMillis;
        // The fixed write age and size limits are folded in as constants
        return (((int) (maxAge >>> 32 ^ maxAge) ^ ((int) (minAge ^ minAge >>> 32) ^ 0x78c1b79) * 1000003) * 1000003 ^ 0x100000) * 1000003
                ^ 0xa00000;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FileStorageConfiguration{maxFileAgeForWriteMillis=2000, minFileAgeForReadMillis=")
                .append(this.minFileAgeForReadMillis).append(", maxFileAgeForReadMillis=");
        return Analytics.appendLong(this.maxFileAgeForReadMillis, ", maxFileSize=1048576, maxFolderSize=10485760}", builder);
    }
}
