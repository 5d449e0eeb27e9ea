// Stand-in for the Mobile Ads SDK's ad view factory (renamed): settings are its overlay settings.
package tech.talvodor.core;

public class AdViewFactory {
    public Object settings;
}
