// Stand-in for the Mobile Ads SDK's placement listener (renamed).
package tech.talvodor.core;

public interface PlacementListener {
}
