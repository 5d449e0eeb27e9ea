/*
 * Groups reflective observer methods by lifecycle event and calls them. The constructor keeps the
 * given method-to-event map and inverts it into event-to-list entries. dispatchEvent takes one
 * such list and invokes each method on a target, passing as many of owner and event as its
 * parameter count asks.
 */
package tech.talvodor.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tech.talvodor.core.df4;

/*
* A registry for ObserverMethod objects, organized by lifecycle event.
*/
public final class ObserverRegistry {
    public final HashMap handlers;
    public final HashMap observersByMethod;

    public ObserverRegistry(HashMap handlers) {
        this.handlers = handlers;
        HashMap hashMap = new HashMap();
        this.observersByMethod = hashMap;
        for (Map.Entry entry : (Set<Map.Entry>) handlers.entrySet()) {
            ObserverMethod methodInfo = (ObserverMethod) entry.getKey();
            LifecycleEvent event = (LifecycleEvent) entry.getValue();
            // A list is created the first time an event is seen; order within a list follows
            // HashMap iteration, which is unspecified.
            List list = (List) hashMap.get(event);
            if (list == null) {
                list = new ArrayList();
                hashMap.put(event, list);
            }
            list.add(methodInfo);
        }
    }

    public static void dispatchEvent(List list, df4 owner, LifecycleEvent event, ObserverTarget target) {
        if (list == null) {
            return;
        }

        // Observers run from the last list entry to the first, and the first failure stops the
        // rest.
        for (int i = list.size() - 1; i >= 0; i--) {
            ObserverMethod methodInfo = (ObserverMethod) list.get(i);
            Method method = methodInfo.method;

            try {
                // Only parameter counts 0, 1 and 2 invoke anything; any other count is skipped
                // silently. For 0, the null is taken as an empty argument array.
                switch (methodInfo.paramCount) {
                    case 0:
                        method.invoke(target, null);
                        break;
                    case 1:
                        method.invoke(target, owner);
                        break;
                    case 2:
                        method.invoke(target, owner, event);
                        break;
                }
            } catch (InvocationTargetException e) {
                // The observer's own exception is unwrapped and kept as the cause.
                throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch (IllegalAccessException e2) {
                throw new RuntimeException(e2);
            }
        }
    }
}
