/*
 * Carries a mode byte and two ints and hands the pair to whichever target interface is called;
 * accept() is the only method whose behavior depends on mode.
 */
package tech.talvodor.core;

import android.os.RemoteException;

public final class IntPairAction implements PairReceiverAction, ObjectConsumer, RemoteResultCallback, ObjectInvoker {
    public final byte mode;
    public final int first;
    public final int second;

    public IntPairAction(byte mode, int first, int second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object target) {
        switch(this.mode) {
            // Mode 4 sets a range; any other mode sets a size from the same two values.
            case 4: {
                ((MediaItemBuilder)target).setRange(this.first, this.second);
                return;
            }
            default: {
                ((MediaItemBuilder)target).setSize(this.first, this.second);
            }
        }
    }

    @Override
    public void invoke(Object target) {
        // Both branches call onPair with the same pair, so mode does not change the result here.
        switch(this.mode) {
            case 0: {
                ((PairListener)target).onPair(this.first, this.second);
                return;
            }
            default: {
                ((PairListener)target).onPair(this.first, this.second);
            }
        }
    }

    @Override
    public void applyTo(IntPairReceiver receiver) {
        // Passes the pair in stored order, first then second.
        receiver.receive(this.first, this.second);
    }

    @Override
    public void onResult(RemoteResultTarget target, int value) throws RemoteException {
        // The remote value comes first, followed by the stored pair.
        target.deliver(value, this.first, this.second);
    }
}
