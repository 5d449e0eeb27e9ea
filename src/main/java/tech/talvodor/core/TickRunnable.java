/*
 * Runnable that forwards to a MiniPlayerController: kind 0 calls tickProgress and any other kind
 * calls updateCountdown, so one class serves both scheduled callbacks.
 */
package tech.talvodor.core;

public final class TickRunnable implements Runnable {
    public final byte kind;
    public final MiniPlayerController target;

    public TickRunnable(MiniPlayerController miniPlayerController, byte kind) {
        this.kind = kind;
        this.target = miniPlayerController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                target.tickProgress();
                return;
            default:
                target.updateCountdown();
                return;
        }
    }
}
