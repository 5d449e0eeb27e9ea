/*
 * Returns a FloatAnimSpec for a given integer index.
 */
package tech.talvodor.core;

public interface ItemProvider {
    FloatAnimSpec get(int index);
}
