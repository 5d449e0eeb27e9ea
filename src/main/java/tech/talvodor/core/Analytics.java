package tech.talvodor.core;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Iterator;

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

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** The error for a list that was expected to be empty: its first element has no handler. */
    public static RuntimeException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    public static RuntimeException failOn(Iterator iterator) {
        return unexpectedElement(iterator);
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
