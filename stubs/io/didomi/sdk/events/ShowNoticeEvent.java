// Stand-in for the Didomi consent SDK's ShowNoticeEvent.
package io.didomi.sdk.events;

public final class ShowNoticeEvent {
}
