/*
 * Single-method contract that maps one long value to another.
 */
package tech.talvodor.core;

public interface TimeConverter {
    long convert(long value);
}
