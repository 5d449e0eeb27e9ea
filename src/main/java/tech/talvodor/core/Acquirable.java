/*
 * Pairs an acquire step that may throw IOException with a release step.
 */
package tech.talvodor.core;

import java.io.IOException;

public interface Acquirable {
    Object acquire() throws IOException;

    void release();
}
