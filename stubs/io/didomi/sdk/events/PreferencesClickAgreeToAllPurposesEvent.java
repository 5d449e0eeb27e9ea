// Stand-in for the Didomi consent SDK's PreferencesClickAgreeToAllPurposesEvent.
package io.didomi.sdk.events;

public final class PreferencesClickAgreeToAllPurposesEvent {
}
