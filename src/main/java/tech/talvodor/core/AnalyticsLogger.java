/*
 * Sends app events and user properties to Firebase Analytics through two static fields that
 * callers set beforehand. The analytics field receives events and properties. The contextHolder
 * field supplies a Context for debug toasts and the clipboard. logEvent turns every parameter into
 * a string and forwards it; when AppConfig.analyticsDebug is set, it also shows a toast, copies a
 * text summary to the clipboard and appends that summary with a timestamp to
 * AppConfig.analyticsLogs. logScreen wraps a screen name as a screen-view event, and
 * setUserProperties, also reached through initialize, pushes user and subscription state, then
 * calls CompassHolder.update.
 */
package tech.talvodor.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.obvizo.jandroid.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import java.util.Iterator;

public abstract class AnalyticsLogger {
    /**
     * Source of the Context used in debug mode; while null, the toast and clipboard copy are
     * skipped but the log entry is still added.
     */
    public static ContextLazy contextHolder;
    /**
     * While null, no event or user property is sent, yet logEvent's debug branch still runs.
     */
    public static FirebaseAnalytics analytics;

    /**
     * Builds a new Bundle of string values from params and leaves the caller's Bundle untouched; a
     * null params sends the event with a null Bundle.
     */
    public static void logEvent(String eventName, Bundle params) {
        Bundle paramsTruncated = null;
        if (params != null) {
            // String values are cut to at most 100 characters, other values are sent as strings
            paramsTruncated = new Bundle();
            Iterator keys = params.keySet().iterator();
            while (true) {
                Iterator keyIterator = keys;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                // A null value is kept under its key as a null string rather than dropped.
                if (params.get(key) == null) {
                    paramsTruncated.putString(key, null);
                } else if (!(params.get(key) instanceof String)) {
                    // Non-string values become their String.valueOf text, for example an Integer
                    // 42 becomes "42" and a Boolean true becomes "true".
                    paramsTruncated.putString(key, String.valueOf(params.get(key)));
                } else if (((String) params.get(key)).length() < 100) {
                    paramsTruncated.putString(key, (String) params.get(key));
                } else {
                    paramsTruncated.putString(key, ((String) params.get(key)).substring(0, 100));
                }
            }
        }
        // paramsTruncated is null only when params was null.
        if (analytics != null) {
            analytics.logEvent(eventName, paramsTruncated);
        }
        Context toastContext = null;
        // Debug mode: show the event, copy it to the clipboard and keep it in the log
        if (AppConfig.analyticsDebug) {
            if (contextHolder != null) {
                toastContext = (Context) contextHolder.getValue();
            }
            // Shows just the event name, and only when a Context is available.
            Toast toast = toastContext == null ? null : Toast.makeText(toastContext, eventName, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.show();
            }
            // The summary reads the original params, not the truncated copy, and lists only String
            // values, so numbers and nulls are left out, e.g. "Event name: login\nmethod: email".
            StringBuilder errorMessage = new StringBuilder("Event name: ").append(eventName);
            if (params != null) {
                Iterator keys = params.keySet().iterator();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    if (params.get(key) != null) {
                        if (params.get(key) instanceof String) {
                            errorMessage.append("\n").append(key).append(": ").append(params.get(key));
                        }
                    }
                }
            }
            String logText = errorMessage.toString();
            Context currentActivity = null;
            if (contextHolder != null) {
                currentActivity = (Context) contextHolder.getValue();
            }
            // logText always begins with the "Event name: " prefix, so in practice only the
            // Context check decides whether the clipboard is written.
            if (currentActivity != null && logText.length() > 0) {
                ClipboardManager clipboard = (ClipboardManager) currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the app_name string resource.
                ClipData clip = ClipData.newPlainText(currentActivity.getString(R.string.app_name), logText);
                clipboard.setPrimaryClip(clip);
            }
            // Each entry is the current time formatted by AppConfig.logDateFormat, a newline, then
            // the summary; it is added even when no Context was found.
            AppConfig.analyticsLogs.add(AppConfig.logDateFormat.format(new Date()) + "\n" + logText);
        }
    }

    /**
     * Reports a screen view by sending the standard screen-view event with the name under the
     * screen-name parameter, so it goes through the same truncation and debug handling.
     */
    public static void logScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Each property is set under its own analytics null check. With no current user, the user id
     * is set to null and is_logged to "false".
     */
    public static void setUserProperties(Context context) {
        String user_id = null;
        if (analytics != null) {
            if (AppConfig.currentUser != null) {
                user_id = AppConfig.currentUser.getUserId();
            }
            analytics.setUserId(user_id);
        }

        if (analytics != null) {
            analytics.setUserProperty("is_logged", AppConfig.currentUser != null ? "true" : "false");
        }

        if (analytics != null) {
            // For each of the abp, jad and tar subscriptions, a missing user or subscription sends
            // null for sku, organization, start and bundle type, while status falls back to "no",
            // also when the subscription has a null status.
            analytics.setUserProperty("abp_sku", AppConfig.currentUser == null || AppConfig.currentUser.getAbpSubscription() == null ? null : AppConfig.currentUser.getAbpSubscription().getSku());
        }

        if (analytics != null) {
            analytics.setUserProperty("abp_status", AppConfig.currentUser == null || AppConfig.currentUser.getAbpSubscription() == null || AppConfig.currentUser.getAbpSubscription().getStatus() == null ? "no" : AppConfig.currentUser.getAbpSubscription().getStatus());
        }

        if (analytics != null) {
            analytics.setUserProperty("abp_organization", AppConfig.currentUser == null || AppConfig.currentUser.getAbpSubscription() == null ? null : AppConfig.currentUser.getAbpSubscription().getOrganization());
        }

        if (analytics != null) {
            analytics.setUserProperty("abp_start", AppConfig.currentUser == null || AppConfig.currentUser.getAbpSubscription() == null ? null : AppConfig.currentUser.getAbpSubscription().getStart());
        }

        if (analytics != null) {
            analytics.setUserProperty("abp_bundle_type", AppConfig.currentUser == null || AppConfig.currentUser.getAbpSubscription() == null ? null : AppConfig.currentUser.getAbpSubscription().getBundleType());
        }

        if (analytics != null) {
            analytics.setUserProperty("jad_sku", AppConfig.currentUser == null || AppConfig.currentUser.getJadSubscription() == null ? null : AppConfig.currentUser.getJadSubscription().getSku());
        }

        if (analytics != null) {
            analytics.setUserProperty("jad_status", AppConfig.currentUser == null || AppConfig.currentUser.getJadSubscription() == null || AppConfig.currentUser.getJadSubscription().getStatus() == null ? "no" : AppConfig.currentUser.getJadSubscription().getStatus());
        }

        if (analytics != null) {
            analytics.setUserProperty("jad_organization", AppConfig.currentUser == null || AppConfig.currentUser.getJadSubscription() == null ? null : AppConfig.currentUser.getJadSubscription().getOrganization());
        }

        if (analytics != null) {
            analytics.setUserProperty("jad_start", AppConfig.currentUser == null || AppConfig.currentUser.getJadSubscription() == null ? null : AppConfig.currentUser.getJadSubscription().getStart());
        }

        if (analytics != null) {
            analytics.setUserProperty("jad_bundle_type", AppConfig.currentUser == null || AppConfig.currentUser.getJadSubscription() == null ? null : AppConfig.currentUser.getJadSubscription().getBundleType());
        }

        if (analytics != null) {
            analytics.setUserProperty("jad_bundle_type", AppConfig.currentUser == null || AppConfig.currentUser.getJadSubscription() == null ? null : AppConfig.currentUser.getJadSubscription().getBundleType());
        }

        if (analytics != null) {
            analytics.setUserProperty("tar_sku", AppConfig.currentUser == null || AppConfig.currentUser.getTarSubscription() == null ? null : AppConfig.currentUser.getTarSubscription().getSku());
        }

        if (analytics != null) {
            analytics.setUserProperty("tar_status", AppConfig.currentUser == null || AppConfig.currentUser.getTarSubscription() == null || AppConfig.currentUser.getTarSubscription().getStatus() == null ? "no" : AppConfig.currentUser.getTarSubscription().getStatus());
        }

        if (analytics != null) {
            analytics.setUserProperty("tar_organization", AppConfig.currentUser == null || AppConfig.currentUser.getTarSubscription() == null ? null : AppConfig.currentUser.getTarSubscription().getOrganization());
        }

        if (analytics != null) {
            analytics.setUserProperty("tar_start", AppConfig.currentUser == null || AppConfig.currentUser.getTarSubscription() == null ? null : AppConfig.currentUser.getTarSubscription().getStart());
        }

        if (analytics != null) {
            analytics.setUserProperty("tar_bundle_type", AppConfig.currentUser == null || AppConfig.currentUser.getTarSubscription() == null ? null : AppConfig.currentUser.getTarSubscription().getBundleType());
        }

        if (analytics != null) {
            analytics.setUserProperty("tar_bundle_type", AppConfig.currentUser == null || AppConfig.currentUser.getTarSubscription() == null ? null : AppConfig.currentUser.getTarSubscription().getBundleType());
        }

        if (analytics != null) {
            // The store property is a fixed value, not read from the device.
            analytics.setUserProperty("store", "GooglePlayStore");
        }

        if (analytics != null)
        {
            // Passes AppConfig.widgetActive through as stored, without conversion.
            analytics.setUserProperty("widget_active", AppConfig.widgetActive);
        }

        String onboardingVersion = null;
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE; the onboarding path is read from this app-private
            // preferences file.
            SharedPreferences prefs = context.getSharedPreferences("com.obvizo.jandroid.data", 0);
            if (prefs != null) {
                onboardingVersion = prefs.getString("com.obvizo.jandroid.data.onboarding_path", null);
            }
        }
        // A missing or empty path leaves app_onboarding_path at whatever was sent before instead
        // of clearing it.
        if (onboardingVersion != null && onboardingVersion.length() > 0)
        {
            if (analytics != null) {
                analytics.setUserProperty("app_onboarding_path", onboardingVersion);
            }
        }

        // Runs after the properties whether or not analytics or context is null.
        CompassHolder.update();

    }


    /** Sets the user-level properties once at start. */
    public static void initialize(Context context) {
        // Only delegates; a null context just skips the onboarding-path property.
        setUserProperties(context);
    }
}
