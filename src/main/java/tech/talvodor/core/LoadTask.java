/*
 * A Callable that runs Loader.load with a name, a context and an attempt limit, using the byte
 * selector to decide how the payload becomes the request list. Selector 0 treats the payload as a
 * single RequestPayload. Any other value treats it as an ArrayList and turns any Throwable into a
 * LoadResult with code -3.
 */
package tech.talvodor.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
    public final byte bitField0_;
    public final Context context;
    public final String name;
    public final Object payload;
    public final int maxAttempts;

    public LoadTask(String name, Context context, Object payload, int maxAttempts, byte bitField) {
        this.bitField0_ = bitField;
        this.name = name;
        this.context = context;
        this.payload = payload;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public final Object call() {
        Object call;
        switch (this.bitField0_) {
            case 0:
                {
                    // The single payload becomes a one-element unmodifiable list; a null payload
                    // fails at requireNonNull, and exceptions on this path reach the caller.
                    Object[] payloads = {(RequestPayload) this.payload};
                    ArrayList list = new ArrayList<>(1);
                    Object first = payloads[0];
                    Objects.requireNonNull(first);
                    list.add(first);
                    return Loader.load(this.name, this.context, Collections.unmodifiableList(list), this.maxAttempts);
                }
            default:
                try {
                    call = Loader.load(this.name, this.context, (ArrayList) this.payload, this.maxAttempts);
                } catch (Throwable th) {
                    // Any failure, including a payload that is not an ArrayList, is returned as a
                    // LoadResult with code -3 rather than thrown.
                    call = new LoadResult(-3);
                }
                return call;
        }
    }
}
