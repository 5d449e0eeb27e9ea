/*
 * Gathers stateless static helpers: several interchangeable null-safe equality checks, lateinit
 * failure throwers, string concatenation and prefix matching, and a reader that turns the next
 * JSON value of an android JsonReader into org.json objects. readJsonObject is the entry point and
 * hands the token walk to the private recursive readValue.
 */
package tech.talvodor.core;

import android.util.JsonReader;
import android.util.JsonToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Objects;

/** Null-safe comparisons and small string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Every equality helper in this class gives the same result as Objects.equals: true when both
     * are null, false when only one is, otherwise first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isEqualTo(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsSafe(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsString(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsTag(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean objectsEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** A lateinit property was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        // Builds the message from the name, so "title" gives "lateinit property title has not been
        // initialized".
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /** A lateinit property was read before it was set. */
    public static void fail(String propertyName) {
        // Never returns normally; it always ends in the exception thrown by throwUninitialized.
        throwUninitialized(propertyName);
    }

    public static String concat(String first, String second) {
        // A null part turns into the text "null", so concat(null, "x") gives "nullx".
        return String.valueOf(first) + second;
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches gives false rather than throwing when prefix is longer than text;
        // startsWith("Hello", "he", true) is true, and false with ignoreCase off.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Reads the next JSON object from the reader. */
    public static JSONObject readJsonObject(JsonReader reader) {
        try {
            // A next value that is not an object, such as an array, makes this cast throw
            // ClassCastException, which the catch below does not wrap.
            return (JSONObject) readValue(reader);
        } catch (IOException | JSONException e) {
            // Wraps the checked exceptions so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each call consumes exactly one complete value, nested containers included, which keeps the
     * reader positioned for the next name or element.
     */
    private static Object readValue(JsonReader reader) throws IOException, JSONException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT:
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // If a name appears twice, JSONObject.put keeps only the last value.
                    object.put(name, readValue(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(readValue(reader));
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                // The number is read as text so that its form picks the type: "42" gives Long 42,
                // while "4.2", "1e3" or a value beyond the long range gives a Double.
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case NULL:
                reader.nextNull();
                // Uses the JSONObject.NULL sentinel, because putting a plain null into a
                // JSONObject removes the key instead of keeping it.
                return JSONObject.NULL;
            default:
                // Reached for STRING tokens; the value comes back as a String.
                return reader.nextString();
        }
    }

    public static String concat(String first, String second, String third) {
        // Null parts appear as "null" here as well.
        return first + second + third;
    }
}
