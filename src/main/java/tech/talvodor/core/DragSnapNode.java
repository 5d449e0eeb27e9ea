/*
 * Pointer node that tracks one pending press across pointer events. On the main pass, a down is
 * consumed and stored, and pending feedback starts if the node is enabled. Once every change is
 * up, the first change is consumed, feedback ends and onAction runs if enabled. While some pointer
 * is still down, the press is dropped with clearPending if any change is consumed or leaves the
 * bounds padded by the touch slop. It is also dropped when another consumed change shows up on the
 * final pass, or on reset.
 */
package tech.talvodor.core;

import java.util.List;

public class DragSnapNode extends PointerNodeBase {
    public PointerChange pendingPointer;

    public DragSnapNode(NodeParams nodeParams, NodeLayoutParams layoutParams, boolean enabled, boolean clickable, String accessibilityText, SemanticsParams semantics, ActionHandler2 onAction) {
        super(nodeParams, layoutParams, enabled, clickable, accessibilityText, semantics, onAction);
    }

    @Override
    public final void onReset() {
        super.onReset();
        // Clearing only when a press is pending avoids calling clearPending after a reset with
        // nothing in progress.
        if (this.pendingPointer != null) {
            this.pendingPointer = null;
            clearPending(false);
        }
    }

    @Override
    public final void onPointerEvent(PointerEventData pointerEvent, EventPass pass, long bounds) {
        super.onPointerEvent(pointerEvent, pass, bounds);
        if (pass == EventPass.Main) {
            PointerChange pp = this.pendingPointer;
            if (pp != null) {
                List changes = pointerEvent.changes;
                int size = changes.size();
                for (int i = 0; i < size; i++) {
                    if (!PointerHelpers.changedToUp((PointerChange) changes.get(i))) {
                        // Not all pointers are up: cancel if any change left the touch target.
                        long minimumTouchSize = ((TouchConfiguration) NodeLocals.currentValueOf(this, ViewLocals.viewConfiguration)).minimumTouchTargetSize();
                        long requiredTouchSize = NodeUtils.requireLayoutNode(this).density.toSize(minimumTouchSize);
                        // Pads each axis by half the shortfall against the minimum touch size,
                        // with width in the high 32 bits and height in the low 32 bits. For
                        // example, a 48x48 minimum and 40x30 bounds give 4 and 9, and bounds
                        // larger than the minimum give 0.
                        float widthOffset = Math.max(0.0f, Float.intBitsToFloat((int) (requiredTouchSize >> 32)) - ((int) (bounds >> 32))) / 2.0f;
                        float heightOffset = Math.max(0.0f,
                                Float.intBitsToFloat((int) (requiredTouchSize & 4294967295L)) - ((int) (bounds & 4294967295L))) / 2.0f;
                        long pressInSlop = (long) Float.floatToRawIntBits(widthOffset) << 32 | Float.floatToRawIntBits(heightOffset) & 4294967295L;
                        int size2 = changes.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            PointerChange change = (PointerChange) changes.get(i2);
                            if (change.isConsumed() || PointerHelpers.isOutOfBounds(change, bounds, pressInSlop)) {
                                this.pendingPointer = null;
                                clearPending(false);
                                return;
                            }
                        }
                        return;
                    }
                }
                ((PointerChange) changes.get(0)).consume();
                // Reached only when every change is up, after the first change has been consumed
                // whether or not the node is enabled. The press is cleared either way.
                if (this.enabled) {
                    endPending(pp.position, false);
                    this.onAction.invoke();
                }
                this.pendingPointer = null;
                return;
            }
            if (ClickValidator.isChangedToDown(pointerEvent, true)) {
                PointerChange change2 = (PointerChange) pointerEvent.changes.get(0);
                change2.consume();
                // The pointer is stored even when the node is disabled, so a later up is still
                // consumed, but no pending feedback starts and no action runs.
                this.pendingPointer = change2;
                if (this.enabled) {
                    startPending(change2.position, false);
                    return;
                }
            }
        } else if (pass == EventPass.Final && this.pendingPointer != null) {
            List changes = pointerEvent.changes;
            int size = changes.size();
            for (int i = 0; i < size; i++) {
                PointerChange change = (PointerChange) changes.get(i);
                // Any consumed change that is not the very object stored as pendingPointer cancels
                // the press.
                if (change.isConsumed() && change != this.pendingPointer) {
                    this.pendingPointer = null;
                    this.clearPending(false);
                    return;
                }
            }
        }
    }
}
