/*
 * Single-method callback run for its side effect, taking nothing and returning nothing.
 */
package tech.talvodor.core;

public interface Executable {
    void execute();
}
