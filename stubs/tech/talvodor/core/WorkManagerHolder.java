// Stand-in for androidx.work.WorkManager's instance accessor under another name.
package tech.talvodor.core;

public final class WorkManagerHolder {
    public static oq8 getInstance() {
        return oq8.e();
    }
}
