// Stands in for a renamed library task run off a broadcast; nothing here needs its work.
package tech.talvodor.core;

import android.content.Context;

public final class ReceiverRunnable implements Runnable {
    public final Object owner;
    public final Context context;
    public final byte kind;

    public ReceiverRunnable(Object owner, Context context, byte kind) {
        this.owner = owner;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
