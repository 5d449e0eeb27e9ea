/*
 * Holds fourteen HashSet groups and a FilterOptions taken once from a FilterSetsBuilder, and only
 * listener can be reassigned later.
 */
package tech.talvodor.core;

import java.util.HashSet;

public final class FilterSets {
    public final HashSet ids;
    public final HashSet tags;
    public final HashSet events;
    public final HashSet groups;
    public final HashSet paths;
    public final HashSet values;
    public final HashSet types;
    public final HashSet excludes;
    public final FilterOptions options;
    public final HashSet flags;
    /**
     * The constructor never sets this field, so it is null until something assigns it.
     */
    public FilterListener listener;
    public final HashSet names;
    public final HashSet targets;
    public final HashSet sources;
    public final HashSet filters;
    public final HashSet keys;

    public FilterSets(FilterSetsBuilder builder) {
        // Each cast needs the builder field to hold a HashSet, otherwise it throws
        // ClassCastException. The sets are stored by reference, so later changes made through the
        // builder's sets show up here.
        this.keys = (HashSet) builder.keys;
        this.values = (HashSet) builder.values;
        this.tags = (HashSet) builder.tags;
        this.names = (HashSet) builder.names;
        this.ids = (HashSet) builder.ids;
        this.paths = (HashSet) builder.paths;
        this.sources = (HashSet) builder.sources;
        this.targets = (HashSet) builder.targets;
        this.events = (HashSet) builder.events;
        this.types = (HashSet) builder.types;
        this.flags = (HashSet) builder.flags;
        this.groups = (HashSet) builder.groups;
        this.options = (FilterOptions) builder.options;
        this.filters = (HashSet) builder.filters;
        this.excludes = (HashSet) builder.excludes;
    }
}
