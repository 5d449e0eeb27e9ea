// Stand-in for FirebaseApp and its component container: a registry that hands out the app's components by class.
package tech.talvodor.core;

import java.util.HashMap;
import java.util.Map;

public interface ComponentContainer {

    Object LOCK = new Object();

    /** Every container by name; the default one is AppComponents. */
    Map<String, ComponentContainer> CONTAINERS = new HashMap<>();

    static ComponentContainer getInstance() {
        return AppComponents.getInstance();
    }

    static ComponentContainer get() {
        return AppComponents.getInstance();
    }

    default Object get(Class<?> type) {
        return null;
    }

    default Object getComponent(Class<?> type) {
        return get(type);
    }

    default void destroy() {
    }
}
