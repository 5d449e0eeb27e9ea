/*
 * Exposes a constant VALUE of 0, assigned in a static initializer when the class loads.
 */
package tech.talvodor.core;

public abstract class Defaults {
    public static final int VALUE;

    static {
        VALUE = 0;
        Defaults.class.getClassLoader();
    }
}
