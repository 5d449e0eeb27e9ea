/*
 * Holds DEFAULT_VALUE, set to 0, and creates four ThreadLocal instances in a local array when the
 * class loads.
 */
package tech.talvodor.core;

public abstract class ThreadLocals {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
