// Stand-in for FirebaseApp under its renamed name: c() is the default app, b() looks up a component.
package tech.talvodor.core;

public abstract class mo2 {

    public static mo2 c() {
        return AppComponents.getInstance();
    }

    public abstract Object b(Class<?> type);
}
