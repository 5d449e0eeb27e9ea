/*
 * A LoopBase that reports, from getThread, the fixed thread given at construction.
 */
package tech.talvodor.core;

public final class ThreadWrapper extends LoopBase {

    public final Thread thread;

    @Override
    public final Thread getThread() {
        return this.thread;
    }

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }
}
