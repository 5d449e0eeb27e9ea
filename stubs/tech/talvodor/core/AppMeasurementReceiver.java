// Stands in for the analytics SDK's renamed app receiver host; its flags are all off.
package tech.talvodor.core;

public class AppMeasurementReceiver {
    public static final Object TRIGGERS_ENABLED_FLAG = new Object();
    public EventLogger logger = new EventLogger();
    public TaskExecutor executor;
    public final Config config = new Config();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Config {
        public boolean isEnabled(String appId, Object flag) {
            return false;
        }
    }
}
