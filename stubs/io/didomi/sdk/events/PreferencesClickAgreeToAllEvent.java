// Stand-in for the Didomi consent SDK's PreferencesClickAgreeToAllEvent.
package io.didomi.sdk.events;

public final class PreferencesClickAgreeToAllEvent {
}
