// Stand-in for the Mobile Ads SDK's AdRequest (renamed): the request data sent to the loader.
package tech.talvodor.core;

public class AdRequestBase {
    public final Object payload;

    public AdRequestBase(Object payload) {
        this.payload = payload;
    }
}
