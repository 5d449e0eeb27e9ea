// Stand-in for Play Billing's price cache (renamed): the executors it answers on; empty.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public final class PriceCache {
    public static final Object EMPTY = new Object();

    public final Executor executor;
    public final Executor callbackExecutor;
    public final boolean cached;

    public PriceCache(Executor executor, Executor callbackExecutor, boolean cached) {
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
        this.cached = cached;
    }
}
