// Stand-in for FirebaseApp (a name some callers use): hands on to the default component registry, AppComponents.
package tech.talvodor.core;

public final class FirebaseApp {

    private FirebaseApp() {
    }

    public static ComponentContainer getInstance() {
        return AppComponents.getInstance();
    }
}
