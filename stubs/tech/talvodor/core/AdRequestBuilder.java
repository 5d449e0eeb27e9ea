// Stand-in for the Google Mobile Ads SDK's internal Ad Manager request builder (renamed).
package tech.talvodor.core;

public final class AdRequestBuilder extends ObjectHolderBase {
    public AdRequestBuilder(byte kind) {
        super(new AdRequestParams());
    }

    @Override
    public void put(String key, String value) {
        ((AdRequestParams) content).customTargeting.putString(key, value);
    }
}
