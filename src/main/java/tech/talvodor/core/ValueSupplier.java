/*
 * A single-method source that returns its value as a plain Object.
 */
package tech.talvodor.core;

public interface ValueSupplier {
    Object getValue();
}
