/*
 * Thin HandlerThread subclass that only forwards a thread name and priority to the platform
 * constructor.
 */
package tech.talvodor.core;

import android.os.HandlerThread;

public final class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
