// Stands in for a renamed remote-config internal holding an executor and a context, given in either order.
package tech.talvodor.core;

import android.content.Context;

import java.util.concurrent.Executor;

public class ExecutorHolder {
    public final Executor executor;
    public final Context context;
    public final byte kind;

    public ExecutorHolder(Object first, Object second, byte kind) {
        this.executor = (Executor) (first instanceof Executor ? first : second);
        this.context = (Context) (first instanceof Context ? first : second);
        this.kind = kind;
    }
}
