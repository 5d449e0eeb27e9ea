/*
 * Session callbacks for start, end, message, event, command and failure. Dispatcher code 25 calls
 * onSessionEnd.
 */
package tech.talvodor.core;

public interface JsSessionHost {
    void onSessionStart();

    void onSessionEnd();

    void onMessage(String message);

    void onEvent(String name, String payload);

    void onCommand(String command);

    void onFailure(String reason);
}
