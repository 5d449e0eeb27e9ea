// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (renamed), handing on to the real one.
package tech.talvodor.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class AppLifecycleRegistry {
    public static final AppLifecycleRegistry instance = new AppLifecycleRegistry();

    private AppLifecycleRegistry() {
    }

    public Lifecycle getLifecycle() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }
}
