// Stand-in for a renamed set of event names.
package tech.talvodor.core;

import java.util.Arrays;
import java.util.HashSet;

public final class NameSet {
    public final HashSet<String> names = new HashSet<>();

    public NameSet(String... names) {
        this.names.addAll(Arrays.asList(names));
    }

    public boolean contains(String name) {
        return names.contains(name);
    }
}
