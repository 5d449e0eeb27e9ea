/*
 * Closeable handle that keeps the given scope and signals closing by offering the unit value to an
 * event channel it creates at construction.
 */
package tech.talvodor.core;

public final class ChannelCloseable implements CloseableHandle {
    public final ScopeHandle scope;
    public final EventChannel channel;

    public ChannelCloseable(ScopeHandle scope) {
        this.scope = scope;
        this.channel = Preconditions.createChannel(0, 7, null);
    }

    @Override
    public final void close() {
        channel.offer(UnitValue.INSTANCE);
    }
}
