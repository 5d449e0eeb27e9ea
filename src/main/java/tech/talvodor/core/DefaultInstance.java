/*
 * Provides one shared DefaultInstance, a StateVariant created when the class loads.
 */
package tech.talvodor.core;

public final class DefaultInstance extends StateVariant {
    public static final DefaultInstance INSTANCE;

    static {
        INSTANCE = new DefaultInstance();
    }
}
