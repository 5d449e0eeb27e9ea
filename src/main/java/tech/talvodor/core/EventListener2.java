/*
 * Single-method callback that receives an EventData object through onEvent.
 */
package tech.talvodor.core;

public interface EventListener2 {
    void onEvent(EventData event);
}
