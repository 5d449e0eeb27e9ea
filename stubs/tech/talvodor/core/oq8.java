// Stand-in for androidx.work.impl.WorkManagerImpl (renamed): e gives the app's WorkManager, handing
// on to the real androidx.work one (started by the manifest's initializer), or null before it is.
package tech.talvodor.core;

public final class oq8 extends WorkManager {
    private final androidx.work.WorkManager workManager;

    private oq8(androidx.work.WorkManager workManager) {
        this.workManager = workManager;
    }

    public static oq8 e() {
        androidx.work.impl.WorkManagerImpl workManager = androidx.work.impl.WorkManagerImpl.getInstance();
        return workManager == null ? null : new oq8(workManager);
    }

    @Override
    public void a(WorkRequest request) {
        workManager.enqueue(request.a);
    }
}
