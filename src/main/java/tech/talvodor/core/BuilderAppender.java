package tech.talvodor.core;

import androidx.work.OneTimeWorkRequest;

/** Builds one-time work requests for worker classes, and joins short texts. */
public final class BuilderAppender {
    private BuilderAppender() {
    }

    /** A one-time request, with no input and no constraints, for the worker class. */
    public static Object build(Class workerClass) {
        return OneTimeWorkRequest.from(workerClass);
    }

    public static Object buildRequest(Class workerClass) {
        return build(workerClass);
    }

    public static Object createRequest(Class workerClass) {
        return build(workerClass);
    }

    public static Object oneTimeRequest(Class workerClass) {
        return build(workerClass);
    }

    public static Object buildWorkRequest(Class workerClass) {
        return build(workerClass);
    }

    /** The text, then the value. */
    public static String append(Object value, String text) {
        return text + value;
    }

    /** The builder's contents, then the prefix, then the number. */
    public static String concat(int number, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(number).toString();
    }
}
