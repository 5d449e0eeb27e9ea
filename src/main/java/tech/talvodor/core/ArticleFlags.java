/*
 * Mutable per-article holder of three boolean flags and a count.
 */
package tech.talvodor.core;

public final class ArticleFlags {
    public boolean enabled;
    public boolean downloadForced;
    public boolean favourite;
    public int     count;
}
