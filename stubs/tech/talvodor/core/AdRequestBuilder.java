// Stand-in for the Google Mobile Ads SDK's internal Ad Manager request builder (renamed): puts
// custom targeting into the request parameters it holds.
package tech.talvodor.core;

public final class AdRequestBuilder extends BaseRequestBuilder {
    public final Object content = new AdRequestParams();

    public AdRequestBuilder(byte kind) {
    }

    public void put(String key, String value) {
        ((AdRequestParams) content).customTargeting.putString(key, value);
    }

    @Override
    public void addCustomTargeting(String key, String value) {
        put(key, value);
    }
}
