/*
 * Creates a default value and reads or writes values through file streams.
 */
package tech.talvodor.core;

import java.io.FileInputStream;

public interface ObjectStreamCodec {
    Object createDefault();
    Object readFrom(FileInputStream inputStream);
    void writeTo(Object value, FileSink outputStream);
}
