// Stand-in for Firebase Crashlytics' BreadcrumbSource (renamed): takes the receiver that breadcrumbs go to.
package tech.talvodor.core;

public interface BreadcrumbSource {
    void setBreadcrumbReceiver(BreadcrumbHandler receiver);
}
