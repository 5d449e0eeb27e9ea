// Stand-in for Firebase Performance's renamed device cache: values kept in memory.
package tech.talvodor.core;

import java.util.HashMap;
import java.util.Map;

public final class PerfDeviceCache {
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean setValue(String key, boolean value) {
        values.put(key, value);
        return true;
    }
}
