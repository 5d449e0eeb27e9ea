// Stand-in for the push SDK's user session (OneSignal's login, logout and user tags): the device is
// never registered, so there is no OneSignal id; tags go to the OneSignal stand-in.
package tech.talvodor.core;

import com.onesignal.OneSignal;

public final class UserSessionHolder {
    private static final Session SESSION = new Session();
    private static final User USER = new User();

    private UserSessionHolder() {
    }

    public static Session getSession() {
        return SESSION;
    }

    public static User getUser() {
        return USER;
    }

    public static final class Session {
        public String externalId;

        public void login(String externalId) {
            this.externalId = externalId;
        }

        public void logout() {
            this.externalId = null;
        }
    }

    public static final class User {
        public void addTag(String key, String value) {
            OneSignal.sendTag(key, value);
        }

        public String getOnesignalId() {
            return null;
        }
    }
}
