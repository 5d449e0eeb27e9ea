/*
 * Runs the owner's process method while holding the owner's lock.
 */
package tech.talvodor.core;

public final class SyncTaskRunnable implements Runnable
{
    public final byte kind;
    public final LockedProcessor owner;

    public SyncTaskRunnable(LockedProcessor owner, byte kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    public final void run()
    {
        byte kind = this.kind;
        LockedProcessor owner = this.owner;
        // Both kinds do the same work, so the kind byte does not change what run does.
        switch(kind)
        {
            case 0:
                synchronized(owner.lock)
                {
                    owner.process();
                    return;
                }
            default:
                synchronized(owner.lock)
                {
                    owner.process();
                    return;
                }
        }
    }
}
