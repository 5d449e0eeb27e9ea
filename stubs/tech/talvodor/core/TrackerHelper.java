// Stand-in for the OneSignal SDK's entry under a third renamed name: the in-app messages.
package tech.talvodor.core;

public final class TrackerHelper {

    private TrackerHelper() {
    }

    public static TrackerHub.InAppMessages inAppMessages() {
        return TrackerHub.getInAppMessages();
    }
}
