// Stands in for a renamed library task run with a context off a broadcast; nothing here needs its work.
package tech.talvodor.core;

import android.content.Context;

public final class ContextTask implements Runnable {
    public final Object owner;
    public final Context context;
    public final byte kind;

    public ContextTask(Object owner, Context context, byte kind) {
        this.owner = owner;
        this.context = context;
        this.kind = kind;
    }

    public ContextTask(Context context, byte kind) {
        this(null, context, kind);
    }

    @Override
    public void run() {
    }
}
