/*
 * Every accessor returns LocalBroadcastManager.getInstance for the given context, so the five
 * getters are interchangeable and all hand back the same process-wide manager. send builds an
 * Intent that carries only the action, with no extras or data.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Access to the app's local broadcast manager. */
public final class BroadcastHelper {
    private BroadcastHelper() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager from(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getLocalBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager buildEventParams(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    /** Sends an intent with only this action to the local receivers. */
    public static void send(String action, LocalBroadcastManager manager) {
        // Only receivers registered with this manager for this action get it; receivers outside
        // the app's local manager never see it.
        manager.sendBroadcast(new Intent(action));
    }
}
