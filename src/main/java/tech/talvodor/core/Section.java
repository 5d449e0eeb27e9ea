/*
 * A named group that keeps the given item list as passed in, without copying it.
 */
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Section {
    public static final int DEFAULT_VALUE;
    public final String name;
    public final List items;

    static {
        DEFAULT_VALUE = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public Section(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
