// Stand-in for the Google Mobile Ads SDK's internal custom format listener binder (renamed).
package tech.talvodor.core;

public final class CustomFormatAdListenerBinder {
    public final CustomFormatAdCallbackWrapper wrapper;

    public CustomFormatAdListenerBinder(CustomFormatAdCallbackWrapper wrapper, byte kind) {
        this.wrapper = wrapper;
    }
}
