/*
 * Creates an AdInstance from an integer index and a string key.
 */
package tech.talvodor.core;

public interface AdFactory {
    AdInstance create(int index, String key);
}
