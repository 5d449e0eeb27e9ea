// Stand-in for the Didomi consent SDK's PreferencesClickDisagreeToAllPurposesEvent.
package io.didomi.sdk.events;

public final class PreferencesClickDisagreeToAllPurposesEvent {
}
