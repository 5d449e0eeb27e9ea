// Stand-in for the Google Mobile Ads SDK's base ad request (renamed): internalRequest is what a
// loader takes.
package tech.talvodor.core;

public class BaseAdRequest {
    public final Object internalRequest;

    public BaseAdRequest(Object internalRequest) {
        this.internalRequest = internalRequest;
    }
}
