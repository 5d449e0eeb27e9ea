// Stand-in for the Mobile Ads SDK's ad event listener (renamed).
package tech.talvodor.core;

public interface AdEventListener {
}
