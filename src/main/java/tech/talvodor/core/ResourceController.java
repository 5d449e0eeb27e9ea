/*
 * Two-step lifecycle: open may throw IOException, close declares no checked exception.
 */
package tech.talvodor.core;

import java.io.IOException;

public interface ResourceController {
    void open() throws IOException;
    void close();
}
