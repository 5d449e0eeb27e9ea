// Stands in for the media player's renamed becoming-noisy task; nothing here needs its work.
package tech.talvodor.core;

public final class AudioNoisyAction implements Runnable {
    public final byte kind;

    public AudioNoisyAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
