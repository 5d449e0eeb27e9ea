// Stands in for the analytics SDK's renamed logger: hands lines on to android.util.Log.
package tech.talvodor.core;

import android.util.Log;

public class EventLogger {
    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel infoLog = new Channel(Log.INFO);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Analytics", message);
        }
    }
}
