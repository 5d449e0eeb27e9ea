// Stand-in for Play Core's InstallStateUpdatedListener under its renamed name.
package tech.talvodor.core;

import com.google.android.play.core.install.InstallState;

public interface InstallStateListener {
    void onStateUpdate(InstallState state);
}
