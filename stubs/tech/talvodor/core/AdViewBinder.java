// Stand-in for the Mobile Ads SDK's ad view binder (renamed).
package tech.talvodor.core;

public interface AdViewBinder {
}
