package tech.talvodor.core;

/** Delayed work of a fragment; the kind says which. 2: HomeItemsFragment hides its new-content banner. */
public final class FragmentRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public FragmentRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ((HomeItemsFragment) target).hideHeadContent();
                return;
        }
    }
}
