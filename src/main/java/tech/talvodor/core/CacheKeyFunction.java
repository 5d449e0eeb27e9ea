/*
 * Turns the result of a cache key lookup into a PendingRequest, stores it on the holder and
 * returns it. Mode 0 treats the result as a RequestFailure, logs it and falls back to a payload
 * built by the holder with no response. Any other mode wraps a CacheKeyResponse.
 */
package tech.talvodor.core;

public final class CacheKeyFunction implements ResultFunction {

    public final byte mode;
    public final CacheKeyHolder target;

    public CacheKeyFunction(CacheKeyHolder holder, byte mode) {

        this.mode = mode;
        this.target = holder;
    }

    @Override
    public final Object apply(Object result) {

        byte mode = this.mode;
        CacheKeyHolder target = this.target;
        // Mode 0 handles a failed lookup, any other mode a response
        switch (mode) {
            case 0:
                int level = AdLogger.level;
                AdLogger.logFailure("", (RequestFailure) result);
                AdLogger.log("Failed to get a cache key, reverting to legacy flow.");
                return target.pendingRequest = new PendingRequest(null, target.buildPayload());
            default:
                CacheKeyResponse response = (CacheKeyResponse) result;
                // Here the payload comes from the response itself rather than from the holder.
                return target.pendingRequest = new PendingRequest(response, new RequestPayload(response.payload));
        }
    }
}
