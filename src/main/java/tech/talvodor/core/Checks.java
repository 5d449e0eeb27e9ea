/*
 * Static guard helpers: each throws a standard unchecked exception when its check fails, and
 * otherwise returns the value or nothing. Message arguments are turned into text with
 * String.valueOf, so a null message becomes the text "null" rather than causing a second error.
 */
package tech.talvodor.core;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Objects;

/** Argument, state and null checks that throw on failure. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * The message is converted to text only on failure, so its toString is never run when the
     * value is present.
     */
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static <T> T notNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T requireContext(T context) {
        return checkNotNull(context);
    }

    /**
     * Null and zero-length strings both fail; a string of spaces passes, because TextUtils.isEmpty
     * does not trim.
     */
    public static String checkNotEmpty(String value, Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    /** Fails when a required builder value was not set. */
    public static <T> void requireType(T value, Class<T> type) {
        if (value == null) {
            // For String.class the message reads "java.lang.String must be set"; getCanonicalName
            // returns null for anonymous and local classes, and the text then starts with "null".
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message comes before the condition in this overload.
     */
    public static void checkArgument(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A lateinit property was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        // Throws the Kotlin runtime's own exception type, so callers see the same error a plain
        // lateinit read would raise.
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Throws ArithmeticException when the value lies outside int range, e.g. for 2147483648.
     */
    public static int toIntExact(long value) {
        return Math.toIntExact(value);
    }

    public static int[] toIntArray(Collection<? extends Number> values) {
        // The array is sized before the loop, so the collection must not change while it is being
        // copied.
        int[] result = new int[values.size()];
        int i = 0;
        for (Number value : values) {
            // intValue truncates: 3.9 becomes 3, and a long beyond int range wraps around. A null
            // element throws NullPointerException here.
            result[i++] = value.intValue();
        }
        return result;
    }
}
