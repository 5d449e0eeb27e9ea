// Stand-in for the Didomi consent SDK's NoticeClickMoreInfoEvent.
package io.didomi.sdk.events;

public final class NoticeClickMoreInfoEvent {
}
