// Stand-in for the OneSignal SDK's entry under its renamed name (v5 user API): the push
// subscription only remembers whether the app opted in.
package tech.talvodor.core;

public final class PushSdk {
    private static final User USER = new User();

    private PushSdk() {
    }

    public static User getUser() {
        return USER;
    }

    public static final class User {
        private final PushSubscription pushSubscription = new PushSubscription();

        public PushSubscription getPushSubscription() {
            return pushSubscription;
        }

        private final java.util.Map<String, String> tags = new java.util.LinkedHashMap<>();

        public java.util.Map<String, String> getTags() {
            return tags;
        }

        public void addTag(String key, String value) {
            tags.put(key, value);
        }
    }

    public static final class PushSubscription {
        private volatile boolean optedIn;

        public void optIn() {
            optedIn = true;
        }

        public void optOut() {
            optedIn = false;
        }

        public boolean getOptedIn() {
            return optedIn;
        }
    }
}
