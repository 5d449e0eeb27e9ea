package tech.talvodor.core;

/**
 * App-wide flags set at start and after sign-in: secure mode (on unless the stored preference turns
 * it off or the account is premium) and whether the user's data must be refreshed.
 */
public final class SecureFlags {
    public static boolean secureMode = true;
    public static boolean refreshNeeded;

    private SecureFlags() {
    }

    public static void setRefreshNeeded(boolean needed) {
        refreshNeeded = needed;
    }
}
