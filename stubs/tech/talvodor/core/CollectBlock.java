// Stand-in for a kotlinx.coroutines collect lambda (renamed): the flow to collect.
package tech.talvodor.core;

public final class CollectBlock {
    public final Object source;
    public final byte kind;

    public CollectBlock(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
