// Stand-in for the Firebase measurement event names (renamed): internal short names and their public names.
package tech.talvodor.core;

public final class EventNames {
    public static final String[] sourceNames = {"_ae", "_ar", "_e", "_in", "_s", "_ui", "_ou", "_cd", "_ab"};
    public static final String[] targetNames = {"app_exception", "ad_reward", "user_engagement", "app_install", "session_start", "app_remove", "app_update", "app_clear_data", "app_background"};

    private EventNames() {
    }
}
