/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package tech.talvodor.core;

public interface ActionListener {
    void onAction();
}
