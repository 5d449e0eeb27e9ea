// Stand-in for FirebaseApp.getInstance() as some callers reach it (renamed): the default component container.
package tech.talvodor.core;

public final class AppRegistry {

    private AppRegistry() {
    }

    public static ComponentContainer getDefault() {
        return ComponentContainer.getInstance();
    }
}
