// Stands in for the image loader's renamed request tracker that restarts requests when the device gets online.
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ConnectivityListeners {
    public final Object lock = new Object();
    public final Registry registry = new Registry();

    public static final class Registry {
        public final Set<PendingTask> items = Collections.newSetFromMap(new WeakHashMap<PendingTask, Boolean>());
        public final List<PendingTask> deferred = new ArrayList<>();
        public boolean paused;
    }
}
