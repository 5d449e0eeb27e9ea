// Stand-in for the Mobile Ads SDK's executors (renamed).
package tech.talvodor.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final Executor background = backgroundExecutor;
    public static final Executor defaultExecutor = Executors.newCachedThreadPool();

    private AdExecutors() {
    }
}
