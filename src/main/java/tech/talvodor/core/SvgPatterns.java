/*
 * Holds two shared DefaultState values, built once at class load from the texts "<svg" and "<".
 */
package tech.talvodor.core;

public abstract class SvgPatterns {
    public static final DefaultState SVG_TAG;
    public static final DefaultState TAG_OPEN;

    static {
        final DefaultState defaultState = DefaultState.DEFAULT;
        SVG_TAG = ArticlesDatabase.fromString("<svg");
        TAG_OPEN = ArticlesDatabase.fromString("<");
    }
}
