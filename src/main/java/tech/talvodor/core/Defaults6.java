/*
 * Holds one shared IndexToken, built with 0, as the DEFAULT constant.
 */
package tech.talvodor.core;

public abstract class Defaults6 {
    public static final IndexToken DEFAULT = new IndexToken(0);
}
