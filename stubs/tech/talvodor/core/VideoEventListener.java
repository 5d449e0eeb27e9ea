// Stand-in for the Mobile Ads SDK's video event listener (renamed).
package tech.talvodor.core;

public interface VideoEventListener {
    void dispatchEvent(String event, String... keysAndValues);
}
