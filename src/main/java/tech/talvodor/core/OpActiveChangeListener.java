/*
 * Reacts to an app-op becoming active or inactive by updating a timer chosen by the type code.
 * Code 0 updates an ElapsedTimer directly, and any other code updates a ForegroundTimer while
 * holding its lock. Activation records the start time and marks the timer running; deactivation
 * may record the elapsed time and clears running.
 */
package tech.talvodor.core;

import android.app.AppOpsManager;

public final class OpActiveChangeListener implements AppOpsManager.OnOpActiveChangedListener {
    public final byte type;
    public final Object target;

    public OpActiveChangeListener(Object target, byte type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        switch (this.type) {
            case 0:
                ElapsedTimer timer = (ElapsedTimer) this.target;

                if (active) {
                    timer.startedAt = System.currentTimeMillis();
                    timer.running = true;
                } else {
                    long lastTime = timer.baseTime;
                    long now = System.currentTimeMillis();

                    // Elapsed time is measured from baseTime, and only when baseTime is positive
                    // and not in the future; baseTime 1000 and now 4000 give 3000, otherwise the
                    // old value stays.
                    if (lastTime > 0 && now >= lastTime) {
                        timer.elapsed = now - lastTime;
                    }

                    timer.running = false;
                }

                break;

            default:
                ForegroundTimer foregroundTimer = (ForegroundTimer) this.target;

                synchronized(foregroundTimer) {
                    if (active) {
                        foregroundTimer.startedAt = System.currentTimeMillis();
                        foregroundTimer.running = true;
                    } else {
                        long now = System.currentTimeMillis();
                        long lastTime = foregroundTimer.baseTime;
                        if (lastTime > 0 && now >= lastTime) {
                            foregroundTimer.elapsed = now - lastTime;
                        }

                        foregroundTimer.running = false;
                    }
                }

                return;
        }

    }
}
