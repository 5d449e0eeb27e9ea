// Stand-in for the Mobile Ads SDK's AdManagerAdRequest (renamed).
package tech.talvodor.core;

public class AdManagerRequest extends AdRequestBase {
    public AdManagerRequest(Object payload) {
        super(payload);
    }
}
