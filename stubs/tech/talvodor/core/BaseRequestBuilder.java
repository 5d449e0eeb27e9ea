// Stand-in for the Google Mobile Ads SDK's base request builder (renamed).
package tech.talvodor.core;

public abstract class BaseRequestBuilder {
    public abstract void addCustomTargeting(String key, String value);
}
