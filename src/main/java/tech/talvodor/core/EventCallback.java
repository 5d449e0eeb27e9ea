/*
 * Callback that receives one EventPayload through onResult.
 */
package tech.talvodor.core;

public interface EventCallback {
    void onResult(EventPayload results);
}
