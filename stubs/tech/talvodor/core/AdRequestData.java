// Stand-in for the Google Mobile Ads SDK's Ad Manager request (renamed), built from a builder.
package tech.talvodor.core;

public final class AdRequestData extends BaseAdRequest {
    public AdRequestData(BaseRequestBuilder builder) {
        super(builder);
    }
}
