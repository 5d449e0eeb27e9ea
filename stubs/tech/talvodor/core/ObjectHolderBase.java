// Stand-in for the Google Mobile Ads SDK's internal request builder base (renamed): puts custom
// targeting into the request parameters it holds.
package tech.talvodor.core;

public abstract class ObjectHolderBase {
    public final Object content;

    protected ObjectHolderBase(Object content) {
        this.content = content;
    }

    public abstract void put(String key, String value);
}
