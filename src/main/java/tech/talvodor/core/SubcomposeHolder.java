/*
 * Holds three StateSlot objects built with variants 2, 0 and 1, each given this holder, plus a
 * state that is attached later. requireSubcomposeState returns that state once it is set. Before
 * then, it passes an error to Logger2.throwIllegalState and returns null if that call returns.
 */
package tech.talvodor.core;

public final class SubcomposeHolder {
    public final StateSlot lastSlot;
    public final StateSlot mainSlot;
    public final RemoteEventSink host;
    public final StateSlot sideSlot;
    public SubcompositionsState state;

    public SubcomposeHolder(RemoteEventSink suspendingPointerInputModifierNode) {
        this.host = suspendingPointerInputModifierNode;
        this.mainSlot = new StateSlot(this, (byte) 2);
        this.sideSlot = new StateSlot(this, (byte) 0);
        this.lastSlot = new StateSlot(this, (byte) 1);
    }

    public final SubcompositionsState requireSubcomposeState() {
        SubcompositionsState subcomposeLayoutState = this.state;
        if (subcomposeLayoutState != null) {
            return subcomposeLayoutState;
        }
        Logger2.throwIllegalState("SubcomposeLayoutState is not attached to SubcomposeLayout");
        return null;
    }
}
