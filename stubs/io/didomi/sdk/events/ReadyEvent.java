// Stand-in for the Didomi consent SDK's ReadyEvent.
package io.didomi.sdk.events;

public final class ReadyEvent {
}
