/*
 * Exposes one shared DefaultOption, built from byte 19, as defaultOptions.
 */
package tech.talvodor.core;

public abstract class Defaults5 implements DefaultsProvider {
    public static final DefaultOption defaultOptions = new DefaultOption((byte) 19);
}
