/*
 * Runs work on a fixed pool of four threads made by PoolThreadFactory, and builds Handlers for a
 * Looper whose messages are asynchronous where possible: on API 28 and later it delegates to
 * AsyncHandlers, and below that it uses reflection.
 */
package tech.talvodor.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncDispatcher extends TaskExecutorBase {
    public final ExecutorService executor;
    public final Object lock;
    public volatile Handler handler;

    public AsyncDispatcher() {
        Object obj = new Object();
        this.lock = obj;
        this.executor = Executors.newFixedThreadPool(4, new PoolThreadFactory((byte) 0));
    }

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlers.create(looper);
        }
        // Before API 28 the async Handler constructor is hidden, so it is reached via reflection.
        try {
            return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // Here and in the next catch, any failure to find, access or run the hidden
            // constructor falls back to a plain, non-asynchronous Handler on the same Looper.
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
