// Stand-in for the Didomi consent SDK's HideNoticeEvent.
package io.didomi.sdk.events;

public final class HideNoticeEvent {
}
