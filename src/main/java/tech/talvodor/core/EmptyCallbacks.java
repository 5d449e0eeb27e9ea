package tech.talvodor.core;

/**
 * Empty implementation of {@link CallbackListener} to allow subclasses to implement
 * only the required methods.
 */
public abstract class EmptyCallbacks implements CallbackListener {

    /**
     * Every hook is a no-op, so events not overridden, including their Transition argument, are
     * ignored.
     */
    @Override
    public void onStop() {
    }

    @Override
    public void onAttach(Transition transition) {
    }

    @Override
    public void onDetach(Transition transition) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRemove(Transition transition) {
    }
}
