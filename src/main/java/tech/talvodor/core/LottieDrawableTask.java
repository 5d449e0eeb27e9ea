/*
 * The mode-0 task only invalidates the drawable and is the one posted to the main thread. Any
 * other mode holds the drawable's semaphore while it pushes the animator's current value into the
 * layer. When async updates are enabled and the drawable is dirty, it then posts that mode-0 task
 * to the main handler.
 */
package tech.talvodor.core;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Semaphore;

/**
 * Runnable for a {@link LottieDrawable}: mode 0 invalidates the drawable, any other mode
 * updates the layer progress and, if needed, schedules an invalidation on the main thread.
 */
public final class LottieDrawableTask implements Runnable {

    /**
     * 0 selects invalidation; every other value selects the progress update.
     */
    public final byte             mode;
    public final LottieDrawable   drawable;

    public LottieDrawableTask(LottieDrawable drawable, byte mode)                                   {this. mode = mode; this.drawable = drawable;}

    @Override
    public final void run() {
        switch (mode) {
            case 0x0:
                // Without a callback there is nothing to notify, so the task does nothing.
                Drawable.Callback callback = drawable.getCallback();
                if (callback != null) {
                    callback.invalidateDrawable(drawable);
                }

            break;
            default:
                final Semaphore semaphore = drawable.    semaphore;
                final AnimationLayer      layer = drawable.layer;
                float                     progress;

                // With no layer nothing is updated or posted, and the semaphore is left untouched.
                if (layer != null) {
                    try {
                        // Blocks until a permit is free, so this progress update runs exclusively
                        // with other holders of the same semaphore.
                        semaphore.acquire();
                        progress = drawable.animator.getValue();
                        layer.setProgress(progress);
                        if (LottieDrawable.ASYNC_UPDATES && drawable.isDirty) {
                            Handler handler = drawable.mainHandler;
                            // The handler and mode-0 task are created on first need and stored on
                            // the drawable, so later updates reuse and post the same Runnable.
                            if (handler == null) {
                                handler = new Handler(Looper.getMainLooper());
                                drawable.mainHandler = handler;
                                drawable.mainThreadTask = new LottieDrawableTask(drawable, (byte) 0x0);
                            }

                            handler.post(drawable.mainThreadTask);
                        }
                    } catch (InterruptedException ignored) {
                    } finally {
                        semaphore.release();
                    }
                }

                return;
        }
    }

}
