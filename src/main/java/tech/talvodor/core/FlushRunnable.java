/*
 * Runnable that flushes the owner's buffer when run. The buffer is looked up on the owner at run
 * time, and every type value does the same flush.
 */
package tech.talvodor.core;

public final class FlushRunnable implements Runnable {
    public final byte type;
    public final FlushOwner owner;

    public FlushRunnable(FlushOwner owner, byte b) {
        this.type = b;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.owner.buffer.flush();
                return;
            default:
                this.owner.buffer.flush();
                return;
        }
    }
}
