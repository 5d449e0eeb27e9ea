/*
 * Lazily picks one shared empty registry and caches it in a volatile field using double-checked
 * locking. When FullRegistryLookup.registryClass is set, its static getEmptyRegistry is called by
 * reflection. If the class is absent, the call throws or it returns null, the local emptyRegistry
 * is used instead. Every later call returns the cached result.
 */
package tech.talvodor.core;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryHolder {
    public static volatile ExtensionRegistryHolder cachedEmptyRegistry;
    public static final ExtensionRegistryHolder emptyRegistry = new ExtensionRegistryHolder();
    public final Map extensions = Collections.EMPTY_MAP;

    public static ExtensionRegistryHolder getEmptyRegistry() {
        // Static read kept for its class-initialization side effect.
        ProtoRuntime runtime = ProtoRuntime.INSTANCE;
        ExtensionRegistryHolder result = cachedEmptyRegistry;
        if (result == null) {
            synchronized (ExtensionRegistryHolder.class) {
                // Re-read under the lock so a thread that lost the race reuses the value the
                // winner stored.
                result = cachedEmptyRegistry;
                if (result == null) {
                    Class<?> clazz = FullRegistryLookup.registryClass;
                    if (clazz != null) {
                        try {
                            Method method = clazz.getDeclaredMethod("getEmptyRegistry", new Class[0]);
                            result = (ExtensionRegistryHolder) method.invoke(null, new Object[0]);
                        } catch (Exception ignored) {
                        }
                    }

                    // Reflection failures were swallowed above, so this fallback is reached on any
                    // error.
                    if (result == null) {
                        result = emptyRegistry;
                    }

                    cachedEmptyRegistry = result;
                }
            }
        }
        return result;
    }
}
