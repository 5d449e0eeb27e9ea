package tech.talvodor.core;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Local action broadcasts and the small text builders that go with them. */
public final class Analytics {
    private Analytics() {
    }

    /** Sends an intent with only this action to the local receivers. */
    public static void sendBroadcast(String action, LocalBroadcastManager manager) {
        manager.sendBroadcast(new Intent(action));
    }

    public static void sendAction(String action, LocalBroadcastManager manager) {
        sendBroadcast(action, manager);
    }

    public static void send(String action, LocalBroadcastManager manager) {
        sendBroadcast(action, manager);
    }

    public static void track(String action, LocalBroadcastManager manager) {
        sendBroadcast(action, manager);
    }

    public static void post(String action, LocalBroadcastManager manager) {
        sendBroadcast(action, manager);
    }

    public static void broadcast(String action, LocalBroadcastManager manager) {
        sendBroadcast(action, manager);
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The first label, the first number, the second label and the second number. */
    public static String formatPair(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    public static String appendLong(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    /** One step of a hash over float fields: (hash + the float's hash) times the factor. */
    public static int hashFloat(int hash, float value, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }
}
