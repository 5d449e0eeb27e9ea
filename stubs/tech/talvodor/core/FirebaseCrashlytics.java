// Stand-in for FirebaseCrashlytics (the component, under its own name); see CrashlyticsComponent.
package tech.talvodor.core;

public class FirebaseCrashlytics extends CrashlyticsComponent {

    public FirebaseCrashlytics(CrashlyticsCore core) {
        super(core);
    }
}
