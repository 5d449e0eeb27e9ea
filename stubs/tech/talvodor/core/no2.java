// Stand-in for FirebaseCrashlytics (the component) under its renamed name; see CrashlyticsComponent.
package tech.talvodor.core;

public class no2 {

    public final bi1 a;

    public no2(bi1 core) {
        this.a = core;
    }
}
