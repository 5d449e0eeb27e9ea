/*
 * Event holders whose payload is a player event name, either chosen from a numeric kind or fixed
 * for the list-taking constructor; both constructors pass 8 to ObjectHolderBase.
 */
package tech.talvodor.core;

import java.util.ArrayList;

public final class NamedEvent extends ObjectHolderBase {
    public NamedEvent(String str, byte kind) {
        // The name comes from a static helper because it has to be ready inside the super call.
        super(eventName(kind), (byte) 8);
    }

    public NamedEvent(String str, ArrayList arrayList) {
        super("qualitiesavailable", (byte) 8);
    }

    // Maps the event kind to its player event name
    private static String eventName(byte kind) {
        // Kinds 1 to 19 and 21 to 28 have their own names. Kinds 0 and 20, negative values and
        // anything above 28 all fall to the default, so kind 20 yields
        // add_to_collection_requested. A new kind therefore needs its own case here.
        switch (kind) {
            case 1:
                return "apiready";
            case 2:
                return "chromecast_requested";
            case 3:
                return "controlschange";
            case 4:
                return "durationchange";
            case 5:
                return "end";
            case 6:
                return "error";
            case 7:
                return "fullscreen_toggle_requested";
            case 8:
                return "_generic_";
            case 9:
                return "gesture_end";
            case 10:
                return "gesture_start";
            case 11:
                return "like_requested";
            case 12:
                return "loadedmetadata";
            case 13:
                return "menu_did_hide";
            case 14:
                return "menu_did_show";
            case 15:
                return "pause";
            case 16:
                return "play";
            case 17:
                return "playback_ready";
            case 18:
                return "playing";
            case 19:
                return "progress";
            case 21:
                return "qualitychange";
            case 22:
                return "seeked";
            case 23:
                return "seeking";
            case 24:
                return "share_requested";
            case 25:
                return "start";
            case 26:
                return "timeupdate";
            case 27:
                return "videochange";
            case 28:
                return "video_end";
            default:
                return "add_to_collection_requested";
        }
    }
}
