// Stand-in for FirebaseCrashlytics (the component): holds the core that records exceptions locally.
package tech.talvodor.core;

public class CrashlyticsComponent {

    public final CrashlyticsCore core;

    public CrashlyticsComponent(CrashlyticsCore core) {
        this.core = core;
    }
}
