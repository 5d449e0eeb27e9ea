/*
 * Contract for writing a data object to a file under options, returning a boolean.
 */
package tech.talvodor.core;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, EncodeOptions options);
}
