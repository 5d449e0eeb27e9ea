// Stand-in for the Didomi consent SDK's PreferencesClickSaveChoicesEvent.
package io.didomi.sdk.events;

public final class PreferencesClickSaveChoicesEvent {
}
