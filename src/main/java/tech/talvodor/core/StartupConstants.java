/*
 * Loading this class runs Bootstrap initialization in its static initializer.
 */
package tech.talvodor.core;

public abstract class StartupConstants {
    /**
     * A compile-time constant: reads of it are inlined and do not trigger the static block.
     */
    public static final int INITIAL_VALUE = 0;

    static {
        Bootstrap.INSTANCE.initialize();
    }
}
