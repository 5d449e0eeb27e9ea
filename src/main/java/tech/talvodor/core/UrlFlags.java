/*
 * Creates two static flags once, when the class loads: a boolean flag given true and a long flag
 * given 200, each under its own key.
 */
package tech.talvodor.core;

public abstract class UrlFlags {
    public static final Flag separateUrlGenerationFlag;
    public static final Flag urlCacheMaxSizeFlag;

    static {
        separateUrlGenerationFlag = Flag.booleanFlag("gads:separate_url_generation:enabled", true);
        urlCacheMaxSizeFlag = Flag.longFlag(200L, "gads:url_cache:max_size");
    }
}
