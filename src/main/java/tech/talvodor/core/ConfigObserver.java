/*
 * Forwards each dark mode change to every host in HostRegistry.hosts. It holds the lock on
 * HostRegistry.class for the whole loop, so the hosts map is walked under that lock.
 */
package tech.talvodor.core;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigObserver implements DarkModeListener {
	public static final AtomicReference pendingConfig = new AtomicReference<>();

	@Override
	public final void onDarkModeChanged(boolean isActivated) {
		Random random = HostRegistry.random;
		synchronized (HostRegistry.class) {
			for (DarkModeHost host : (Collection<DarkModeHost>) HostRegistry.hosts.values()) {
				host.applyDarkMode(isActivated);
			}
		}
	}
}
