/*
 * Holds shared view constants: zero, and the platform tap timeout read once at class load.
 */
package tech.talvodor.core;

import android.view.ViewConfiguration;

public abstract class ViewDefaults {
    public static final int none;

    public static final long tapTimeout;

    static {
        none = 0;
        tapTimeout = ViewConfiguration.getTapTimeout();
    }
}
