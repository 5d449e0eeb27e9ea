/*
 * Event holder whose stored name depends only on type: 1 picks one fixed name, any other value
 * picks the other.
 */
package tech.talvodor.core;

public final class AnalyticsEvent extends ObjectHolderBase {
    public AnalyticsEvent(String name, byte type) {
        super(type == 1 ? "video_start" : "watch_later_requested", (byte) 8);
    }
}
