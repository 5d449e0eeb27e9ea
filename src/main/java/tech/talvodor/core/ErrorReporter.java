/*
 * Stateless shared helpers. report and its three aliases hand a throwable to the crash reporter by
 * running an ExceptionLog on the given executor, so the caller can return before the throwable is
 * recorded. The message-only methods write to logcat at error level under one tag. The rest are
 * ordinal maps that turn stored values back into indexes, and builders that append pieces and
 * return the text.
 */
package tech.talvodor.core;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Records caught exceptions with the crash reporter (on its worker), logs failed checks, and holds
 * the small string and ordinal helpers that the callers share.
 */
public interface ErrorReporter {

    /**
     * The tag shared by every logcat line here.
     */
    String TAG = "Jeune";

    static void report(CrashReporterCore core, Throwable error, Executor worker) {
        // The recording runs on whatever thread the executor uses, and a direct executor would
        // record it inline.
        worker.execute(new ExceptionLog(core, error));
    }

    static void record(CrashReporterCore core, Throwable error, Executor worker) {
        // record, recordException and logException behave the same as report.
        report(core, error, worker);
    }

    static void recordException(CrashReporterCore core, Throwable error, Executor worker) {
        report(core, error, worker);
    }

    static void logException(CrashReporterCore core, Throwable error, Executor worker) {
        report(core, error, worker);
    }

    /**
     * This overload only logs the message and does not reach the crash reporter.
     */
    static void report(String message) {
        Log.e(TAG, message);
    }

    static void illegalState(String message) {
        Log.e(TAG, message);
    }

    static void reportNull(String message) {
        Log.e(TAG, message);
    }

    /** Ordinal of an unboxed enum value (stored as ordinal + 1); each name below is one caller's. */
    static int ordinal(int value) {
        // A stored 3 gives index 2, and a stored 0 gives -1. The other index helpers below compute
        // the same result.
        return value - 1;
    }

    static int ordinalOf(int value) {
        return value - 1;
    }

    static int classify(int value) {
        return value - 1;
    }

    static int getMethodIndex(int value) {
        return value - 1;
    }

    static int getMethodToInvokeKind(int value) {
        return value - 1;
    }

    static int methodIndex(int value) {
        return value - 1;
    }

    static int toIndex(int value) {
        return value - 1;
    }

    static int typeIndex(int value) {
        return value - 1;
    }

    static String appendAll(StringBuilder builder, String first, String second, String third) {
        // These append to the caller's builder, which keeps the text afterwards. The result is the
        // builder's whole content, so "a" plus "b", "c", "d" returns "abcd".
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    static String joinBuilder(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    static String appendClosing(StringBuilder builder, int value, char last) {
        // With "(" in the builder, 5 and ')' give "(5)".
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }

    static String appendLast(StringBuilder builder, int value, char last) {
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }

    static String appendFloat(StringBuilder builder, float value, char last) {
        // The float uses Java's float text, so 1.5f and '%' give "1.5%".
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }

    static String appendItem(String text, String item) {
        // String concatenation writes a null item as "null".
        return text + item;
    }

    static StringBuilder builderOf(String prefix, Object value, String suffix) {
        // Returns the builder, not a String, so the caller can keep appending.
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    static String concat(String first, String second) {
        return first + second;
    }

    static String concat(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    static String concat(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** prefix + value */
    static String prefixed(Object value, String prefix) {
        // The value is the first argument, but the prefix comes first in the text.
        return prefix + value;
    }

    /** A one-entry map of a property's annotation type to its value. */
    static HashMap tagMap(Class<?> type, Object annotation) {
        HashMap map = new HashMap();
        map.put(type, annotation);
        return map;
    }

    static Map unmodifiableCopy(Map map) {
        // The map is copied before it is wrapped, so later changes to the source map do not show
        // through.
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
