// Stand-in for Play Core's install state listener registry under its renamed name. No update is
// ever installed, so no broadcast comes and refreshReceiver has nothing to register.
package tech.talvodor.core;

import java.util.HashSet;

public final class InstallListenerRegistry {
    public final InstallLogger logger = new InstallLogger("AppUpdateListenerRegistry");
    public final HashSet<InstallStateListener> listeners = new HashSet<>();

    public synchronized void refreshReceiver() {
    }
}
