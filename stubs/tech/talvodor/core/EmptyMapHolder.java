// Stand-in for Kotlin's renamed EmptyMap.
package tech.talvodor.core;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapHolder {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMapHolder() {
    }
}
