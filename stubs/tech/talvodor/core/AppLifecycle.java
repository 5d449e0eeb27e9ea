// Stand-in for androidx.lifecycle.ProcessLifecycleOwner under a second renamed name: registry is the
// real process lifecycle.
package tech.talvodor.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class AppLifecycle {
    public static final AppLifecycle instance = new AppLifecycle();

    private AppLifecycle() {
    }

    public Lifecycle getRegistry() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }
}
