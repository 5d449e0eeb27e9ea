// Stand-in for the Didomi consent SDK's NoticeClickDisagreeEvent.
package io.didomi.sdk.events;

public final class NoticeClickDisagreeEvent {
}
