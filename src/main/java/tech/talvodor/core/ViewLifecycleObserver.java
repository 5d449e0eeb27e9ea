package tech.talvodor.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Destroys a CombinedAdView with the view lifecycle of the fragment it is bound to.
 */
public final class ViewLifecycleObserver implements LifecycleEventObserver {
    public final CombinedAdView view;

    public ViewLifecycleObserver(CombinedAdView view) {
        this.view = view;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            view.destroy();
        }
    }
}
