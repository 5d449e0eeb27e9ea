/*
 * Forwards a pending request to whichever RequestHandler is passed to accept. It hands over the
 * holder's target and payload together with the config, listener and position captured at
 * construction.
 */
package tech.talvodor.core;

public final class DispatchConsumer implements ValueConsumer {
    public final RequestListener listener;
    public final RequestConfig config;
    public final int position;
    public final PendingRequest holder;

    public DispatchConsumer(PendingRequest holder, RequestConfig config, RequestListener listener, int position) {
        this.holder = holder;
        this.config = config;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        RequestHandler handler = (RequestHandler) obj;
        PendingRequest holder = this.holder;
        // The payload is cast to Request, so the holder must carry a Request.
        handler.handle(holder.target, (Request) holder.payload, this.config, this.listener, this.position);
    }
}
