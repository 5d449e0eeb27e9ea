/*
 * Job node that holds one Disposable and disposes it when m is called, ignoring the Throwable; l
 * always returns false.
 */
package tech.talvodor.core;

public final class DisposeOnErrorObserver extends JobNode {
    public final Disposable disposable;

    @Override
    public final boolean l() {
        return false;
    }

    @Override
    public final void m(Throwable th) {
        this.disposable.dispose();
    }

    public DisposeOnErrorObserver(Disposable disposable) {
        this.disposable = disposable;
    }
}
