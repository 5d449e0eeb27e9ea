// Stand-in for the default FirebaseApp: the app's component registry. Nothing in the app registers the crash
// reporting components, so they are made on first request, all sharing one core.
package tech.talvodor.core;

import java.util.HashMap;
import java.util.Map;

public class AppComponents extends mo2 implements ComponentContainer {

    private static final AppComponents INSTANCE = new AppComponents();

    static {
        // Registers itself as the default app as soon as the class loads, whereas FirebaseApp's
        // default instance exists only once initializeApp has run.
        synchronized (LOCK) {
            CONTAINERS.put("[DEFAULT]", INSTANCE);
        }
    }

    private final Map<Class<?>, Object> components = new HashMap<>();

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized Object get(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            component = create(type);
            if (component != null) {
                components.put(type, component);
            }
        }
        return component;
    }

    @Override
    public Object b(Class<?> type) {
        return get(type);
    }

    @Override
    public synchronized void destroy() {
        components.clear();
    }

    private static Object create(Class<?> type) {
        if (type == FirebaseCrashlytics.class) {
            return new FirebaseCrashlytics(bi1.INSTANCE);
        }
        if (type == CrashlyticsComponent.class) {
            return new CrashlyticsComponent(bi1.INSTANCE);
        }
        if (type == CrashReporter.class) {
            return new CrashReporter(bi1.INSTANCE);
        }
        if (type == PerfMonitor.class) {
            return new PerfMonitor();
        }
        if (type == no2.class) {
            return new no2(bi1.INSTANCE);
        }
        return null;
    }
}
