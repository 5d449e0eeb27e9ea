/*
 * Callback contract with a reset hook and an indexed entry setter.
 */
package tech.talvodor.core;

public interface ListCallback {
    void reset();

    void setEntry(int i, Object obj);
}
