// Stand-in for the Didomi consent SDK's PreferencesClickDisagreeToAllEvent.
package io.didomi.sdk.events;

public final class PreferencesClickDisagreeToAllEvent {
}
