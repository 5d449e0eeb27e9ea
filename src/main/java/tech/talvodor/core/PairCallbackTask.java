/*
 * Runnable that passes a stored pair of an Integer and a Request to the owner's host listener,
 * cast to EventSink.
 */
package tech.talvodor.core;

import android.util.Pair;

public final class PairCallbackTask implements Runnable {
    public final byte kind;
    public final CallbackRelay owner;
    public final Pair args;

    public PairCallbackTask(CallbackRelay owner, Pair args, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.args = args;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        // The casts throw ClassCastException if the pair holds values of other types.
        Pair args = this.args;
        CallbackRelay owner = this.owner;
        // Kind 0 calls dispatchPrimary; any other kind value, not only 1, goes to
        // dispatchSecondary.
        switch (kind) {
            case 0:
                ((EventSink) owner.host.listener).dispatchPrimary((Integer) args.first, (Request) args.second);
                return;
            default:
                ((EventSink) owner.host.listener).dispatchSecondary((Integer) args.first, (Request) args.second);
                return;
        }
    }
}
