// Stand-in for the Didomi consent SDK's NoticeClickAgreeEvent.
package io.didomi.sdk.events;

public final class NoticeClickAgreeEvent {
}
