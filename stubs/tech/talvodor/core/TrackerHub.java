// Stand-in for the OneSignal SDK's entry (v5 API) under a second renamed name: start, debug levels,
// in-app messages and the user (the same user as PushSdk's). Nothing is sent anywhere.
package tech.talvodor.core;

import android.content.Context;

public final class TrackerHub {
    private static final Sdk SDK = new Sdk();
    private static final InAppMessages IN_APP_MESSAGES = new InAppMessages();

    private TrackerHub() {
    }

    public static Sdk getSdk() {
        return SDK;
    }

    public static InAppMessages getInAppMessages() {
        return IN_APP_MESSAGES;
    }

    public static PushSdk.User getUser() {
        return PushSdk.getUser();
    }

    public static final class Sdk {
        private final Debug debug = new Debug();
        private volatile String appId;

        public void initWithContext(Context context, String appId) {
            this.appId = appId;
        }

        public Debug getDebug() {
            return debug;
        }
    }

    public static final class Debug {
        private volatile DebugLevel alertLevel = DebugLevel.NONE;
        private volatile DebugLevel logLevel = DebugLevel.WARN;

        public void setAlertLevel(DebugLevel level) {
            alertLevel = level;
        }

        public void setLogLevel(DebugLevel level) {
            logLevel = level;
        }
    }

    /** In-app messages: triggers and click listeners are kept; no message is ever shown. */
    public static final class InAppMessages {
        private volatile boolean paused;
        private final java.util.Map<String, String> triggers = new java.util.concurrent.ConcurrentHashMap<>();
        private final java.util.Set<Object> clickListeners = new java.util.concurrent.CopyOnWriteArraySet<>();

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public boolean getPaused() {
            return paused;
        }

        public void addTrigger(String key, String value) {
            triggers.put(key, value);
        }

        public void addClickListener(Object listener) {
            clickListeners.add(listener);
        }

        public void removeClickListener(Object listener) {
            clickListeners.remove(listener);
        }
    }
}
