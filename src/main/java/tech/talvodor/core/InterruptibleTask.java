/*
 * Lets a cancellation interrupt the thread that created this object, using a state machine held in
 * one int that is changed by Unsafe compare-and-swap. State 0 is open, 1 means cancelTask closed
 * it, 2 means an interrupt is in progress, and 3 means the interrupt is done. onCancel and
 * cancelTask race to move the state away from 0, and only one of them can win.
 */
package tech.talvodor.core;

public final class InterruptibleTask extends JobListenerNode {
    public static final long STATE_OFFSET;
    private volatile int _state$volatile;
    /**
     * Captured at construction, so the object must be created on the thread that may need to be
     * interrupted.
     */
    public final Thread runner = Thread.currentThread();
    public DisposeHandle handle;

    static {
        try {
            // The field offset is looked up once for all Unsafe accesses; any failure is rethrown
            // unchanged from the static initialiser.
            STATE_OFFSET = UnsafeHolder.unsafe.objectFieldOffset(
                    InterruptibleTask.class.getDeclaredField("_state$volatile"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final boolean isHandlerRequired() {
        return true;
    }

    @Override
    public final void onCancel(Throwable cause) {
        while (true) {
            int state = UnsafeHolder.unsafe.getIntVolatile(this, STATE_OFFSET);
            switch (state) {
                case 0:
                    if (UnsafeHolder.unsafe.compareAndSwapInt(this,
                            STATE_OFFSET, state, 2)) {
                        this.runner.interrupt();
                        UnsafeHolder.unsafe.putIntVolatile(this,
                                STATE_OFFSET, 3);
                        return;
                    }
                    // A lost race re-reads the state and tries again.
                    continue;
                case 1:
                case 2:
                case 3:
                    // The task is already closed or the interrupt already started, so there is
                    // nothing to do.
                    return;
                default:
                    throwIllegalState(state);

                    // Never reached, because throwIllegalState always throws.
                    throw null;
            }
        }
    }

    public final void cancelTask() {
        while (true) {
            int state = UnsafeHolder.unsafe.getIntVolatile(this, STATE_OFFSET);
            switch (state) {
                case 0:
                    if (UnsafeHolder.unsafe.compareAndSwapInt(this,
                            STATE_OFFSET, state, 1)) {
                        DisposeHandle handle = this.handle;
                        if (handle != null) {
                            // Winning the race from 0 releases the handle; from now on onCancel
                            // sees state 1 and does nothing.
                            handle.dispose();
                        }
                        return;
                    }
                    continue;
                case 1:
                default:
                    // A second call to cancelTask lands here and throws.
                    throwIllegalState(state);

                    throw null;
                case 2:
                    // onCancel is in the middle of its interrupt, so this loop spins until it
                    // publishes 3.
                    break;
                case 3:
                    // Clears the pending interrupt of the calling thread, which undoes onCancel's
                    // interrupt only when called on runner.
                    Thread.interrupted();
                    return;
            }
        }
    }

    public static void throwIllegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
