/*
 * Contract for reading, changing and resetting a drawable state array.
 */
package tech.talvodor.core;

public interface StatefulDrawable {
    int[] getState();

    boolean onStateChange(int[] state);

    void reset();
}
