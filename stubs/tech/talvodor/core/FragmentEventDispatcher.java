// Stand-in for ViewPager2's FragmentEventDispatcher (hidden in the served viewpager2): fragment transaction callbacks.
package tech.talvodor.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentEventDispatcher {
    public final List<Runnable> callbacks = new CopyOnWriteArrayList<>();

    public static void dispatchPostEvents(List callbacks) {
        for (Object callback : callbacks) {
            ((Runnable) callback).run();
        }
    }
}
