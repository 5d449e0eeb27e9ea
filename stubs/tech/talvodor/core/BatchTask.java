// Stands in for the analytics SDK's renamed upload task; there is nothing to upload.
package tech.talvodor.core;

public final class BatchTask implements Runnable {
    public final Object owner;
    public final byte kind;

    public BatchTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
