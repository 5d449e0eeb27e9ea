// Stand-in for the OneSignal SDK's entry (v4 calls): the device is never registered, so there is
// no device state; triggers and tags are kept in memory; the permission prompt shows nothing.
package com.onesignal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OneSignal {
    public static final Map<String, Object> triggers = new ConcurrentHashMap<>();
    public static final Map<String, String> tags = new ConcurrentHashMap<>();

    private OneSignal() {
    }

    public static OSDeviceState getDeviceState() {
        return null;
    }

    public static void addTrigger(String key, Object value) {
        triggers.put(key, value);
    }

    public static void promptForPushNotifications() {
    }

    public static void sendTag(String key, String value) {
        if (value == null) {
            tags.remove(key);
        } else {
            tags.put(key, value);
        }
    }
}
