// Stand-in for Firebase Crashlytics' breadcrumb handler (renamed): the core that breadcrumbs are logged to.
package tech.talvodor.core;

public class BreadcrumbHandler {
    public final CrashReporterCore core;

    public BreadcrumbHandler(CrashReporterCore core) {
        this.core = core;
    }
}
