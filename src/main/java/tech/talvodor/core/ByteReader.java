/*
 * Declares one call that reads into a slice of a caller's byte buffer.
 */
package tech.talvodor.core;

import java.io.IOException;

public interface ByteReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
