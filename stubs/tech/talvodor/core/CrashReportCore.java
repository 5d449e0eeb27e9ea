// Stand-in for Firebase Crashlytics' CrashlyticsCore (a name some callers use for it); see CrashReporterCore.
package tech.talvodor.core;

public class CrashReportCore extends CrashReportingCore {
}
