package tech.talvodor.core;

/**
 * An activity that switches to one of the app's named screens.
 */
public interface NavigationHost {
    void openDestination(Screen name, Long categoryId);

    default void navigateTo(Screen name) {
        openDestination(name, null);
    }

    static void navigateTo(NavigationHost host, Screen name) {
        host.openDestination(name, null);
    }
}
