// Stands in for a renamed in-process broadcast registry: receivers with their filters, held weakly.
package tech.talvodor.core;

import java.util.Map;
import java.util.WeakHashMap;

public class OpenConfig {
    public final Map receivers = new WeakHashMap();
}
