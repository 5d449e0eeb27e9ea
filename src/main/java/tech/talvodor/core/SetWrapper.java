/*
 * Wraps a Set as a ListenerNotifier and publishes RELOAD to its listeners whenever reload is
 * called.
 */
package tech.talvodor.core;

import java.util.Set;

public final class SetWrapper extends ListenerNotifier implements Reloadable {

    public SetWrapper(Set delegate) {
        super(delegate);
    }

    @Override
    public final void reload() {
        publish(ListenerActions.RELOAD);
    }
}
