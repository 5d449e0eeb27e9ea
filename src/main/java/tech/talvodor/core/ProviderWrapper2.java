/*
 * Final BaseHandler subtype whose constructor only forwards the HandlerSpec upward.
 */
package tech.talvodor.core;

public final class ProviderWrapper2 extends BaseHandler {
    public ProviderWrapper2(HandlerSpec spec) {
        super(spec);
    }
}
