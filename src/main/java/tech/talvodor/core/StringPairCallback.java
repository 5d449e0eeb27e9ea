/*
 * Receives one key and value pair of strings per call.
 */
package tech.talvodor.core;

public interface StringPairCallback {
    void accept(String key, String value);
}
