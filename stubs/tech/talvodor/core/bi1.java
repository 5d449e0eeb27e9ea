// Stand-in for Firebase Crashlytics' CrashlyticsCore under its renamed name; see CrashReporterCore.
package tech.talvodor.core;

public class bi1 extends CrashlyticsCore {

    static final bi1 INSTANCE = new bi1();
}
