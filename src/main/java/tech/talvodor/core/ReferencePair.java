/*
 * Keeps a fixed initial FilterInput beside a current one that starts equal and can be reassigned.
 */
package tech.talvodor.core;

public final class ReferencePair {
    public final FilterInput initial;
    public FilterInput current;

    public ReferencePair(FilterInput initial) {
        this.initial = initial;
        this.current = initial;
    }
}
