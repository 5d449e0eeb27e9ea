// Stand-in for the ad SDK's app-open lifecycle observer (renamed): it shows no ad.
package tech.talvodor.core;

import androidx.lifecycle.LifecycleObserver;

public final class AdLifecycleObserver implements LifecycleObserver {
}
