// Stand-in for FirebaseCrashlytics (the component, under a name some callers use): holds the core that records
// exceptions locally; its static helpers are small outlined string and ordinal helpers that callers reach by this name.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public class CrashReporter {

    public final CrashlyticsCore core;

    public CrashReporter(CrashlyticsCore core) {
        this.core = core;
    }

    public static void logException(CrashReporterCore core, Throwable error, Executor worker) {
        worker.execute(new ExceptionLog(core, error));
    }

    /** Ordinal of an unboxed enum value (stored as ordinal + 1). */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int getKind(int value) {
        return value - 1;
    }

    public static String appendFloat(StringBuilder builder, float value, char last) {
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }

    public static String appendWithSuffix(StringBuilder builder, float value, char last) {
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }
}
