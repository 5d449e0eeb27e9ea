/*
 * Logs work-related messages through android.util.Log, filtered by a byte level, and also reuses
 * that level as a timing spec. getInstance creates a level-3 instance on first call under LOCK.
 * Each log method logs only when level is at or below the Log priority it writes at: debug 3, info
 * 4, warning 5, error 6.
 */
package tech.talvodor.core;

import android.util.Log;

public final class WorkLogger implements DurationSpec, LevelAction {
    public static final Object LOCK = new Object();
    public static volatile WorkLogger INSTANCE = null;
    /**
     * Lower values log more: level 4 skips debug but keeps info, warning and error.
     */
    public byte level;

    public static WorkLogger getInstance() {
        
        // Creation and reading both happen under LOCK, so concurrent first calls share a single
        // instance.
        synchronized (LOCK) {
            if (WorkLogger.INSTANCE == null) {
                WorkLogger.INSTANCE = new WorkLogger(3);
            }

            return WorkLogger.INSTANCE;
        }
    }

    public WorkLogger(int level) {
        this.level = (byte) level;
    }

    public static String makeLogTag(String tag) {
        // The capacity of 23 fits the 3-character prefix plus at most 20 tag characters.
        StringBuilder builder = new StringBuilder(23);

        builder.append("WM-");

        // Tags of 20 or more characters are cut to their first 20: a 25-character tag yields "WM-"
        // plus its first 20 characters.
        if (tag.length() >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }

        return builder.toString();
    }

    public void debug(String tag, String message) {
        if (this.level <= 3) {
            Log.d(tag, message);
        }
    }

    @Override
    public void applyTo(Object receiver) {
        ((LevelTarget) receiver).applyLevel(this.level);
    }

    public void debug(String tag, String message, Throwable throwable) {
        if (this.level <= 3) {
            Log.d(tag, message, throwable);
        }
    }

    public void error(String tag, String message) {
        if (this.level <= 6) {
            Log.e(tag, message);
        }
    }

    public void error(String tag, String message, Throwable throwable) {
        if (this.level <= 6) {
            Log.e(tag, message, throwable);
        }
    }

    public void info(String tag, String message) {
        if (this.level <= 4) {
            Log.i(tag, message);
        }
    }

    @Override
    public FloatSequence valueAt(long x, FloatSequence first, FloatSequence second, FloatSequence third) {
        // The cut-off is level times 1,000,000: at level 3, x below 3,000,000 returns first,
        // otherwise second; third is never returned here.
        return (x < this.level * 1000000L ? first : second);
    }

    @Override
    public int durationMillis() {
        // The log level doubles as the duration value.
        return this.level;
    }

    @Override
    public FloatSequence velocityAt(long x, FloatSequence first, FloatSequence second, FloatSequence third) {
        // Always third, whatever x is.
        return third;
    }

    @Override
    public int delayMillis() {
        return 0;
    }

    public void warning(String tag, String message) {
        if (this.level <= 5) {
            Log.w(tag, message);
        }
    }

    /**
     * This constructor leaves level at 0, which passes every log check.
     */
    public WorkLogger() {
    }
}
