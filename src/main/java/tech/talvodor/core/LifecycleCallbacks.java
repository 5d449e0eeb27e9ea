/*
 * Lifecycle hooks whose methods all have empty defaults, so implementers override only the events
 * they need.
 */
package tech.talvodor.core;

public interface LifecycleCallbacks {
    public static final DefaultLifecycleCallbacks NO_OP = new DefaultLifecycleCallbacks();

    default void onEvent(LifecycleEvent lifecycleEvent) {
    }

    default void onPause() {
    }

    default void onRelease() {
    }

    default void onStart() {
    }
}
