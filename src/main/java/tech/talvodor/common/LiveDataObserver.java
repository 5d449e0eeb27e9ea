/*
 * Binds a value observer to a lifecycle owner. It counts as active only while the owner is at
 * least STARTED, and it unregisters from the observed value once the owner is destroyed.
 */
package tech.talvodor.common;

public final class LiveDataObserver extends ObserverEntry implements ScopeObserver {
    public final LiveValue registry;
    public final ScopeOwner owner;

    @Override
    public final void detach() {
        // Only unregisters from the lifecycle; removal from the observed value happens in
        // onStateChanged.
        this.owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean isBoundTo(ScopeOwner scopeOwner) {
        return this.owner == scopeOwner;
    }

    @Override
    public final boolean isActive() {
        return this.owner.getLifecycle().getCurrentState().compareTo(ScopeState.STARTED) >= 0;
    }

    @Override
    public final void onStateChanged(ScopeOwner scopeOwner, ScopeEvent event) {
        ScopeState state = this.owner.getLifecycle().getCurrentState();
        // On DESTROYED the entry is removed from the value and gets no further active-state
        // updates.
        if (state == ScopeState.DESTROYED) {
            this.registry.removeObserver(this.observer);
            return;
        }
        ScopeState previous = null;
        // Repeat until the state stops changing during the update
        while (previous != state) {
            // The state is read again after each setActive call, and the loop ends once two
            // consecutive reads agree.
            setActive(isActive());
            previous = state;
            state = this.owner.getLifecycle().getCurrentState();
        }
    }

    public LiveDataObserver(LiveValue liveValue, ScopeOwner scopeOwner, ValueObserver valueObserver) {
        super(liveValue, valueObserver);
        this.registry = liveValue;
        this.owner = scopeOwner;
    }
}
