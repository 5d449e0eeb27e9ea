// Stand-in for the Mobile Ads SDK's name string (renamed).
package tech.talvodor.core;

public final class SdkStrings {
    public static final String NAME = "afma-sdk-a";

    private SdkStrings() {
    }
}
