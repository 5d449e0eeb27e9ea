package tech.talvodor.core;

import com.galrerel.compass.core.model.compass.UserType;
import com.galrerel.compass.core.model.multimedia.Event;
import com.galrerel.compass.core.model.multimedia.MultimediaMetadata;
import com.galrerel.compass.core.model.multimedia.Type;
import com.galrerel.compass.tracker.CompassTracking;
import com.galrerel.compass.tracker.multimedia.MultimediaTracking;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

import io.didomi.sdk.Didomi;

/**
 * The Compass trackers, set once at start. Every call does nothing until they are set and
 * tracking is enabled.
 */
public final class CompassHolder {
    public static CompassTracking compass;
    public static MultimediaTracking multimedia;
    public static boolean enabled;
    /** The audio item last set up for multimedia tracking. */
    public static String currentItemId;

    private CompassHolder() {
    }

    /** Tracks a screen by its name; an empty name is not tracked. */
    public static void trackScreen(String screenName) {
        if (enabled && compass != null && screenName != null && screenName.length() > 0) {
            compass.trackScreen(screenName);
        }
    }

    public static void setTitle(String screenName) {
        trackScreen(screenName);
    }

    public static void setHeader(String screenName) {
        trackScreen(screenName);
    }

    public static void setScreenTitle(String screenName) {
        trackScreen(screenName);
    }

    public static void setPageTitle(String screenName) {
        trackScreen(screenName);
    }

    public static void track(String screenName) {
        trackScreen(screenName);
    }

    public static void trackPage(String screenName) {
        trackScreen(screenName);
    }

    /** Records a conversion such as a subscription step. */
    public static void recordEvent(String conversion) {
        if (enabled && compass != null) {
            compass.trackConversion(conversion);
        }
    }

    public static void trackEvent(String conversion) {
        recordEvent(conversion);
    }

    /** Sends a play, pause or end event of an audio or video item at a position in seconds. */
    public static void trackEvent(String itemId, Event event, int position) {
        if (enabled && multimedia != null && itemId != null && itemId.length() > 0) {
            multimedia.registerEvent(itemId, event, position);
        }
    }

    /** Sets up a video item of this provider for multimedia tracking. */
    public static void report(String videoId, String provider) {
        if (enabled && multimedia != null && videoId != null && videoId.length() > 0) {
            multimedia.initializeItem(videoId, provider, provider, Type.VIDEO, new MultimediaMetadata());
        }
    }

    /**
     * Sends the user's state: site user id (empty when signed out), user type (paid before
     * logged), consent and the push player id when there is one.
     */
    public static void update() {
        if (!enabled || compass == null) {
            return;
        }
        Account user = AppConfig.currentUser;
        compass.setSiteUserId(user != null && user.getUserId() != null ? user.getUserId() : "");
        boolean paid = AppConfig.premium || (user != null && user.getSubscription() != null && user.getSubscription().isActive());
        compass.setUserType(paid ? UserType.Paid : user != null ? UserType.Logged : UserType.Anonymous);
        // Consent: any purpose the reader enabled; not sent while the consent SDK is not ready.
        if (Didomi.getInstance().isReady()) {
            compass.setUserConsent(!Didomi.getInstance().getUserStatus().getPurposes().getConsent().getEnabled().isEmpty());
        }
        OSDeviceState deviceState = OneSignal.getDeviceState();
        if (deviceState != null && deviceState.getUserId() != null && deviceState.getUserId().length() > 0) {
            compass.setSessionVar("os-playerid", deviceState.getUserId());
        }
    }

    /** Sends what changed since start (the user's state) once background syncs are scheduled. */
    public static void sendPending() {
        update();
    }
}
