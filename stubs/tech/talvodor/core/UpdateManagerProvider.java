// Stand-in for Play Core's dependency provider of the AppUpdateManager, under its renamed name:
// makes the manager once.
package tech.talvodor.core;

public final class UpdateManagerProvider {
    private final UpdateModule module;
    private UpdateManager manager;

    public UpdateManagerProvider(UpdateModule module) {
        this.module = module;
    }

    public synchronized Object get() {
        if (manager == null) {
            manager = new UpdateManager(module.context);
        }
        return manager;
    }
}
