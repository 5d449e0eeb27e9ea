// Stands in for a billing library's renamed immutable list copy.
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ReadOnlyLists {
    private ReadOnlyLists() {
    }

    public static List copyOf(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
