/*
 * Static helpers that the app's screens and start-up code share, built around the global state in
 * AppConfig (current account, image quality, premium flags) and several SharedPreferences files.
 * Image helpers pick a URL for a media item, size it from the target view's measured or expected
 * size, and hand it to Glide for SVG or to the shared Picasso instance for everything else.
 * Account helpers turn sign-in credentials into an Account, restore a remembered account at
 * start-up, re-sign in password users and log out. Premium helpers keep AppConfig.premiumStatus
 * moving through its allowed transitions and mirror changes to preferences and a push-service tag.
 * initApp must run first, because it builds the Picasso instance that loadImageUrl reads and loads
 * the account that the other helpers check.
 */
package tech.talvodor.core;

import android.app.NotificationChannel;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.auth0.android.Auth0;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.auth0.android.result.UserProfile;
import com.obvizo.base.data.workers.HandlePushRegistration;
import com.obvizo.base.CommonsBase;
import com.obvizo.base.utils.EncryptionUtils;
import com.obvizo.base.data.workers.ReceivedGiftedArticlesWorker;
import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

/**
 * Never instantiated: every member is static and keeps its state in AppConfig and in preferences,
 * not in fields of its own.
 */
public abstract class AppHelpers {

    /**
     * Measures the view first so that a resizable URL gets the view's pixel size. The final load
     * always asks for a placeholder, whatever showPlaceHolderResource says, because that flag only
     * decides whether resolveImageUrl may return the placeholder URL.
     */
    public static void loadImage(ImageView view, Media media, boolean showPlaceHolderResource) {
        Pair2 viewSizePx = measureViewSize(view);
        int vw = ((Number) viewSizePx.first).intValue();
        int vh = ((Number) viewSizePx.second).intValue();
        // A zero width or height from measureViewSize is passed on, and resizeImageUrl keeps the
        // template size only when both are zero.
        loadImageUrl(view, resolveImageUrl(media, showPlaceHolderResource, vw, vh), true);
    }

    /**
     * Reads the user's performance-monitoring choice and applies it under the monitor's lock. A
     * stored 0 defers to the remote settings, 2 disables monitoring, and any other value enables
     * it. The result is written to the monitor's device cache and kept as its override flag.
     */
    public static void setPerformanceEnabled(Context context) {
        if (context != null) {
            int perf_config = context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE).getInt("com.obvizo.jandroid.settings.performance", 0);
            boolean userPerfEnabled = false;
            // With no user choice, monitoring is on only when the remote minimum lies between 0
            // and the built-in constant 26111313. For example, a remote minimum of -1 leaves it
            // off and a minimum of 100 turns it on.
            if (perf_config == 0) {
                if (26111313 >= AppConfig.remoteSettings.getPerformanceMinVersion() && AppConfig.remoteSettings.getPerformanceMinVersion() >= 0) {
                    userPerfEnabled = true;
                }
            } else if (perf_config == 1 || perf_config != 2) {
                userPerfEnabled = true;
            }
            PerfLogger logger = PerfMonitor.logger;
            PerfMonitor perfMonitor = (PerfMonitor) AppComponents.getInstance().get(PerfMonitor.class);
            Boolean enabled = userPerfEnabled;
            // Locking on the shared monitor instance keeps the permanent-disable check, the cache
            // write and the override assignment together as one step against other callers that
            // lock it.
            synchronized (perfMonitor) {
                try {
                    AppComponents.getInstance();
                } catch (IllegalStateException e) {
                    return;
                }
                // A permanently disabled monitor ignores the user's choice completely: neither the
                // cache nor the override is touched.
                if (perfMonitor.config.isPermanentlyDisabled()) {
                    if (PerfMonitor.logger.logcatEnabled) {
                        Log.i("FirebasePerformance", "Firebase Performance is permanently disabled");
                    }
                    return;
                }
                // The device cache stores the flag under "isEnabled" so that it persists beyond
                // this process, while enabledOverride holds it for the running instance.
                PerfConfig config = perfMonitor.config;
                if (!config.isPermanentlyDisabled()) {
                    PerfEnabledFlag.getInstance();
                    config.deviceCache.setValue("isEnabled", Boolean.TRUE.equals(enabled));
                }
                // The log line below is chosen from the same value that was just stored, so the
                // enabled and disabled messages match what the monitor now holds.
                perfMonitor.enabledOverride = enabled;
                if (Boolean.TRUE.equals(enabled)) {
                    if (PerfMonitor.logger.logcatEnabled) {
                        Log.i("FirebasePerformance", "Firebase Performance is Enabled");
                    }
                } else if (Boolean.FALSE.equals(perfMonitor.enabledOverride) && PerfMonitor.logger.logcatEnabled) {
                    Log.i("FirebasePerformance", "Firebase Performance is Disabled");
                }
            }
        }
    }

    /**
     * A null context, a missing preferences file or any stored value other than 1 all count as
     * disabled. The stored default is 0.
     */
    public static boolean isLoginApiEnabled(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
            return prefs != null && prefs.getInt("com.obvizo.jandroid.settings.login_api", 0) == 1;
        }
        return false;
    }

    /**
     * The snackbar is styled before updateAccessibilityTimeout is called, so the timeout is
     * applied to a bar that already has its final look.
     */
    public static void showSnackbar(View view, String message, ToastStyle style) {
        SnackbarCompat sbo = SnackbarCompat.make(view, message);
        Context context = view.getContext();
        styleSnackbar(context, sbo, style);
        sbo.updateAccessibilityTimeout();
    }

    /**
     * True only for an anonymous user whose purchase is held in the device: no current account,
     * the in-app premium flag set, a non-empty stored purchase JSON and account id, and no stored
     * account mail. The build must also pass isLegacyBuild.
     */
    public static boolean hasStoredPurchase(FragmentActivity activity) {
        SharedPreferences device_data = null;
        if (activity != null) {
            device_data = activity.getSharedPreferences("com.obvizo.jandroid.device_data", 0);
        }
        // The short-circuit order matters: device_data is checked for null before any getString
        // call is made on it.
        return (AppConfig.currentUser == null && AppConfig.iapPremium && device_data != null) && device_data.getString("com.obvizo.jandroid.device_data.purchase_json", null) != null && device_data.getString("com.obvizo.jandroid.device_data.purchase_json", null).length() > 0 && device_data.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null) != null && device_data.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null).length() > 0 && ((device_data.getString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null) == null || device_data.getString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null).length() <= 0) && isLegacyBuild());
    }

    /**
     * Null activities, null text and empty text are ignored, so an empty clip never replaces what
     * is already on the clipboard.
     */
    public static void copyToClipboard(FragmentActivity activity, String text) {
        if (activity != null && text != null && text.length() > 0) {
            Object systemService = activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipboardManager clipboard = (ClipboardManager) systemService;
            // The clip is labelled with the app's name string. Only the text is the content.
            ClipData clip = ClipData.newPlainText(activity.getString(R.string.app_name), text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Takes every colour and font from the ToastStyle resource ids. The snackbar layout must
     * contain the snackbar_text and snackbar_action views, or the casts and calls below fail.
     */
    public static void styleSnackbar(Context context, SnackbarCompat sbo, ToastStyle style) {
        View sbView = sbo.view;
        sbView.setBackgroundColor(context.getColor(style.getBackgroundColorId()));
        ((TextView) sbView.findViewById(R.id.snackbar_text)).setTextColor(context.getColor(style.getTextColorId()));
        ((TextView) sbView.findViewById(R.id.snackbar_text)).setTypeface(FontLoader.getFont(context, style.getFontId()));
        ((TextView) sbView.findViewById(R.id.snackbar_action)).setTextColor(context.getColor(style.getActionTextColorId()));
        ((TextView) sbView.findViewById(R.id.snackbar_action)).setTypeface(FontLoader.getFont(context, style.getActionFontId()));
    }

    /**
     * Depth-first search of the whole subtree for views whose tag equals the given string. A
     * child's matching descendants are added before the child itself, so for nested matches the
     * deepest come first.
     */
    public static ArrayList findViewsByTag(ViewGroup root, String tag) {
        ArrayList result = new ArrayList();
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                // A ViewGroup is searched recursively and can also match on its own tag on the
                // next line.
                result.addAll(findViewsByTag((ViewGroup) child, tag));
            }
            // Views with no tag are skipped. Other tags are compared through StringUtils.equal,
            // not by reference.
            if (child.getTag() != null && StringUtils.equal(child.getTag(), tag)) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * Adds each TextView found under v to the caller's list, in layout order. Container views are
     * only descended into and never added themselves, so a ViewGroup is never collected even if it
     * is a TextView subclass.
     */
    public static void collectTextViews(View v, ArrayList textViews) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = vg.getChildAt(i);
                collectTextViews(child, textViews);
            }
            return;
        }
        // Reached only for leaf views, because the ViewGroup branch returns first.
        if (TextView.class.isInstance(v)) {
            textViews.add(v);
        }
    }

    /**
     * Picks the image URL in this order: a non-empty resizable URL, sized to the target; then the
     * placeholder URL if the caller allows it and quality is not 3; then the high- or
     * low-resolution URL according to AppConfig.imageQuality. Any quality value other than 0, 1 or
     * 2, or a null media item past the first checks, gives null.
     */
    public static String resolveImageUrl(Media media, boolean showPlaceholder, int targetWidth, int targetHeight) {
        // The resizable URL wins over every quality setting, but resizeImageUrl still halves its
        // size for low-quality settings.
        if (media != null && media.getResizableUrl() != null && media.getResizableUrl().length() > 0) {
            return resizeImageUrl(targetWidth, media.getResizableUrl(), targetHeight);
        }
        // Quality 3 never uses the placeholder URL. With quality 3 this method returns null unless
        // a resizable URL exists.
        if (showPlaceholder && media != null && media.getPlaceholderUrl() != null && media.getPlaceholderUrl().length() > 0 && AppConfig.imageQuality != 3) {
            return media.getPlaceholderUrl();
        }
        // Quality 0 always uses the high-resolution URL and quality 1 always uses the
        // low-resolution one.
        if (AppConfig.imageQuality == 0) {
            if (media != null) {
                return media.getHighResUrl();
            }
            return null;
        }
        if (AppConfig.imageQuality == 1) {
            if (media != null) {
                return media.getLowResUrl();
            }
            return null;
        }
        // Quality 2 lets AppConfig.highQualityImages decide between the high- and low-resolution
        // URLs.
        if (AppConfig.imageQuality == 2) {
            if (AppConfig.highQualityImages) {
                if (media != null) {
                    return media.getHighResUrl();
                }
                return null;
            }
            if (media != null) {
                return media.getLowResUrl();
            }
            return null;
        }
        return null;
    }

    /**
     * Fills the size token "width=42,height=42" in a resizable URL with the requested pixel size.
     * It uses both dimensions when both are positive, otherwise the width alone, otherwise the
     * height alone.
     */
    public static String resizeImageUrl(int width, String url, int height) {
        // The URL is returned unchanged when it lacks the token or when neither dimension is
        // positive, so the template's own size stays in place.
        if (url == null || url.length() <= 0 || !TextUtil2Holder.contains(url, "width=42,height=42", false) || (width <= 0 && height <= 0)) {
            return url;
        }
        // Negative sizes, such as those from MATCH_PARENT or WRAP_CONTENT layout params, are
        // clamped to 0 so that they fall into the single-dimension cases below.
        int w = width < 0 ? 0 : width;
        int h = height < 0 ? 0 : height;
        // Low-quality settings fetch half the pixels in each dimension, using integer division.
        // For example, 601x400 becomes 300x200.
        if (AppConfig.imageQuality == 1 || (AppConfig.imageQuality == 2 && !AppConfig.highQualityImages)) {
            w /= 2;
            h /= 2;
        }
        // Example: width 600 and height 0 skip this branch and the next one yields only a width
        // value, so the image server keeps the aspect ratio.
        if (h > 0 && w > 0) {
            return TextOps.replace(url, "width=42,height=42", Analytics.formatPair(w, h, "width=", ",height="));
        }
        // Width alone is preferred when the height is 0 or negative.
        if (w > 0) {
            return TextOps.replace(url, "width=42,height=42", BuilderFinisher.prefixed(w, "width="));
        }
        // Reached only when the width is 0 and the height is positive.
        return TextOps.replace(url, "width=42,height=42", BuilderFinisher.prefixed(h, "height="));
    }

    /**
     * Returns the default display's full width in pixels, or 0 for a null context. Callers treat 0
     * as "no width known".
     */
    public static int getScreenWidth(Context context) {
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
            ((WindowManager) systemService).getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
        return 0;
    }

    /**
     * Moves millis forward or back by the given number of days in the device time zone, then
     * truncates to local midnight. For example, 15:30 on some day plus 2 gives 00:00:00.000 two
     * days later.
     */
    public static long addDaysToMillis(int days, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        // Calendar field 6 is DAY_OF_YEAR. Adding to it rolls the month and year over as needed,
        // and a negative count goes backwards.
        calendar.add(6, days);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing all four gives
        // the start of the day.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Builds an Account from sign-in credentials, or returns null when the user id, email or
     * access token is missing or empty, so callers must handle null.
     */
    public static Account toUserData(Credentials credentials) {
        String userId;
        UserProfile user = credentials.getUser();
        Map map = user.getExtraInfo();
        String profileId = user.getId();
        // The profile id is used when present. Otherwise the "sub" claim from the profile's extra
        // info serves as the id.
        if (profileId != null) {
            userId = profileId;
        } else {
            // A null extra-info map becomes the empty map, so a profile without extra info gives a
            // null id instead of throwing.
            Map userMetadata = map != null ? MapHelpers.toMap(map) : EmptyMapHolder.INSTANCE;
            if (userMetadata.containsKey("sub")) {
                Map map2 = map != null ? MapHelpers.toMap(map) : EmptyMapHolder.INSTANCE;
                userId = (String) map2.get("sub");
            } else {
                userId = null;
            }
        }
        String email = user.getEmail();
        String accessToken = credentials.getAccessToken();
        // An empty string is treated the same as a missing value for each of the three required
        // fields.
        if (userId == null || userId.length() <= 0 || email == null || email.length() <= 0 || accessToken == null || accessToken.length() <= 0) {
            return null;
        }
        // The account is stamped with the current time. The access token is stored, and the fields
        // passed as null are left unset here.
        Account account = new Account(userId, email, user.getNickname(), user.getName(), null, accessToken, null, null, null, System.currentTimeMillis(), 0L, 3072);
        return account;
    }

    // Uses the measured size, then the layout params, then the screen width and the aspect ratio.
    public static Pair2 measureViewSize(View view) {
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.LayoutParams layoutParams2;
        // The measured size is used only when both dimensions are non-zero. A null view gives 0 at
        // every step and ends at the screen-width fallback with a null context, which yields (0,
        // 0).
        int w = view != null ? view.getWidth() : 0;
        int h = view != null ? view.getHeight() : 0;
        int paramsHeight = 0;
        // Layout-param sizes can be negative (MATCH_PARENT is -1, WRAP_CONTENT is -2). They count
        // as known here because only 0 triggers the next fallback.
        if (w == 0 || h == 0) {
            w = view != null && (layoutParams2 = view.getLayoutParams()) != null ? layoutParams2.width : 0;
            if (view != null && (layoutParams = view.getLayoutParams()) != null) {
                paramsHeight = layoutParams.height;
            }
            h = paramsHeight;
        }
        // Views with AspectLayoutParams take the full screen width and derive the height from the
        // aspect ratio. For example, a 1080 px screen and a ratio of 1.5 give 1080 / 1.5 = 720.
        if (w == 0 || h == 0) {
            ViewGroup.LayoutParams params = view != null ? view.getLayoutParams() : null;
            // A view with no layout params also enters this branch. There is no ratio, so the
            // height stays 0 and the grid fallback below is tried as well.
            if (params == null ? true : params instanceof AspectLayoutParams) {
                AspectLayoutParams params2 = (AspectLayoutParams) (view != null ? view.getLayoutParams() : null);
                Context context = view != null ? view.getContext() : null;
                w = getScreenWidth(context);
                AspectInfo aspect;
                float ratio = 0.0f;
                if (params2 != null && (aspect = params2.getAspect()) != null) {
                    ratio = aspect.ratio;
                }
                // A missing or zero ratio leaves the height unchanged, so the result may still
                // have a height of 0.
                if (w > 0 && ratio > 0.0f) {
                    float f = w;
                    h = (int) (f / ratio);
                }
            }
        }
        // Same derivation as above for grid items with AspectGridLayoutParams. It runs only if the
        // first fallback left a dimension at 0.
        if (w == 0 || h == 0) {
            ViewGroup.LayoutParams params3 = view != null ? view.getLayoutParams() : null;
            if (params3 == null ? true : params3 instanceof AspectGridLayoutParams) {
                AspectGridLayoutParams params4 = (AspectGridLayoutParams) (view != null ? view.getLayoutParams() : null);
                Context context2 = view != null ? view.getContext() : null;
                w = getScreenWidth(context2);
                AspectInfo aspect2;
                float ratio2 = 0.0f;
                if (params4 != null && (aspect2 = params4.getAspect()) != null) {
                    ratio2 = aspect2.ratio;
                }
                if (w > 0 && ratio2 > 0.0f) {
                    float f2 = w;
                    h = (int) (f2 / ratio2);
                }
            }
        }
        // The pair always holds Integers, which is what loadImage reads back through Number.
        return new Pair2(Integer.valueOf(w), Integer.valueOf(h));
    }

    /**
     * Sends a handled exception to the crash-reporting component. If that component is not
     * registered, only a log line is written and the exception is not rethrown.
     */
    public static void logException(Exception e) {
        CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) AppComponents.getInstance().get(CrashlyticsComponent.class);
        // The exception is recorded on the component's common worker, so the call returns without
        // waiting for the report.
        if (crashlyticsComponent != null) {
            CrashCore core = crashlyticsComponent.core;
            ErrorReporter.recordException(core, e, (CrashWorker) core.workers.commonWorker);
            return;
        }
        // Callers go on normally after this, so a missing reporter never turns a handled error
        // into a crash.
        LogUtil.error("FirebaseCrashlytics component is not present.");
    }

    // Opens the sign-in service's login page in the browser (Auth0's web flow, with PKCE).
    public static void startLogin(Context context) {
        // A null context starts nothing. The login result is handled by WebLoginCallback, which
        // keeps the context.
        if (context != null) {
            Auth0 authentication = new Auth0(context);
            // The scope asks for the openid, profile and email claims. toUserData needs the email,
            // and it falls back to the id token's "sub" when the profile has no id.
            WebAuthProvider.login(authentication)
                    .withScope("openid profile email")
                    .withRedirectUri("exampleapp://staging.auth.example/android/com.example.app.dev/callback")
                    .start(context, new WebLoginCallback(context));
        }
    }

    // action: 1 resumes, 2 pauses, 3 detaches and destroys the tagged web views.
    public static void handleWebViews(View v, int action) {
        // Anything other than a ViewGroup is ignored, because only tagged descendants are handled.
        // The root view itself is never one of them.
        if (v != null && (v instanceof ViewGroup)) {
            try {
                // Only views tagged "webview" are affected. Untagged WebViews keep running.
                ArrayList webviews = findViewsByTag((ViewGroup) v, "webview");
                int size = webviews.size();
                int i = 0;
                while (i < size) {
                    Object item = webviews.get(i);
                    // The index is advanced before the item is handled. The list is a snapshot, so
                    // removing views during destroy does not disturb the iteration.
                    i++;
                    View child = (View) item;
                    if (child instanceof WebView) {
                        if (action == 1) {
                            ((WebView) child).onResume();
                        } else if (action == 2) {
                            ((WebView) child).onPause();
                        } else if (action == 3) {
                            // The WebView is detached from its parent before destroy, so that no
                            // layout keeps a reference to a destroyed view.
                            if (((WebView) child).getParent() != null && (((WebView) child).getParent() instanceof ViewGroup)) {
                                ViewParent parent = ((WebView) child).getParent();
                                ViewGroup parentView = (ViewGroup) parent;
                                parentView.removeView(child);
                            }
                            ((WebView) child).destroy();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and stops the remaining views in the list from being
                // handled.
                logException(e);
            }
        }
    }

    /**
     * True when the remote minimum is 0 or more and not above the constant 26111313. A negative
     * remote value switches it off.
     */
    public static boolean isLegacyBuild() {
        return AppConfig.remoteSettings.getLegacyMinVersion() >= 0 && AppConfig.remoteSettings.getLegacyMinVersion() <= 26111313;
    }

    /**
     * Handles the result of verifying a purchase. A 402 code returns false, and only when an order
     * id is given does it also remove the device-held premium state. Any other status code returns
     * true.
     */
    public static boolean handlePurchaseError(Context context, Response verifyResponse, String orderID) {
        // A 402 with a null or empty order id returns false but leaves the stored purchase and the
        // premium flags untouched.
        if (verifyResponse.code() == 402) {
            if (orderID != null && orderID.length() > 0) {
                // The order id is used as both key and value, so each id is stored only once
                // however many times the rejection happens.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.obvizo.jandroid.data_save_suspicious_purchase_order_ids", 0);
                if (!sharedPreferences.contains(orderID)) {
                    sharedPreferences.edit().putString(orderID, orderID).apply();
                }
                SharedPreferences devicePrefs = context.getSharedPreferences("com.obvizo.jandroid.device_data", 0);
                // Removing the stored purchase JSON makes hasStoredPurchase false from now on, and
                // clearing iapPremium removes that path to hasPremiumAccess.
                devicePrefs.edit().remove("com.obvizo.jandroid.device_data.purchase_json").apply();
                AppConfig.iapPremium = false;
                // Status 0 falls in setPremiumStatus's raise-only case, so it changes the stored
                // status only if that status is currently below 0.
                setPremiumStatus(context, 0);
                // The broadcast lets open screens refresh their premium-dependent content.
                Analytics.sendBroadcast("jeuneafrique.action.PREMIUM", BroadcastHelper.from(context));
            }
            // False tells the caller the verification was refused. True only means the response
            // was not a 402, not that it succeeded.
            return false;
        }
        return true;
    }

    /**
     * Either an active account subscription or the in-app purchase flag grants premium access.
     */
    public static boolean hasPremiumAccess() {
        return hasActiveSubscription() || AppConfig.iapPremium;
    }

    /**
     * False when there is no account, no subscription or the subscription is inactive.
     */
    public static boolean hasActiveSubscription() {
        Subscription sub;
        Account user = AppConfig.currentUser;
        return (user == null || (sub = user.getSubscription()) == null || !sub.isActive()) ? false : true;
    }

    /**
     * Logs the user out. It clears the in-memory account and cache, drops the stored encrypted
     * password, persists the now-empty user, ends the push session, forgets the last linked push
     * user and tells content observers to reload. A null context does nothing at all, not even the
     * in-memory clearing.
     */
    public static void logout2(Context context) {
        if (context != null) {
            AppConfig.setAccount(null);
            AppConfig.userCache.clear();
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
            // Removing the encrypted password keeps restoreSession from signing this user in again
            // on the next start.
            sharedPreferences.edit().putString("com.obvizo.jandroid.settings.user_encrypted_pasword", null).apply();
            SharedPreferences dataPrefs = context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
            if (dataPrefs != null) {
                SharedPreferences.Editor editor = dataPrefs.edit();
                if (editor != null) {
                    // currentUser was just set to null, so what gets stored here is Gson's
                    // serialization of null. initApp then reads no account back from it.
                    SharedPreferences.Editor putString = editor.putString("com.obvizo.jandroid.data.user_data", AppConfig.gson.toJson(AppConfig.currentUser));
                    if (putString != null) {
                        putString.apply();
                    }
                }
            }
            AnalyticsLogger.setUserProperties(context);
            // The push session is logged out after the account is cleared and the user properties
            // are refreshed, so those properties no longer carry the old user.
            UserSessionHolder.getSession().logout();
            SharedPreferences dataPrefs2 = context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
            // Forgetting the last linked id makes syncOneSignalUser link again the next time any
            // user signs in, even the same one.
            dataPrefs2.edit().remove("com.obvizo.jandroid.data.last_one_signal_user_id").apply();
            // Article and category observers are notified so that lists depending on the user's
            // access are queried again.
            context.getContentResolver().notifyChange(ArticleContract.CONTENT_URI, null);
            context.getContentResolver().notifyChange(ArticleUris.CONTENT_URI, null);
            context.getContentResolver().notifyChange(CategoryUris.CONTENT_URI, null);
            // Push registration is redone in the background for the logged-out state.
            OneTimeWorkRequest handlePushRegistration = new OneTimeWorkRequest.Builder(HandlePushRegistration.class).build();
            WorkManager workManager = WorkManagerImpl.getInstance();
            if (workManager != null) {
                workManager.enqueue(handlePushRegistration);
                return;
            }
            // Without WorkManager the registration is not queued. The rest of the logout has
            // already been done at this point.
            Logger2.fail("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
    }

    // Signs in again with the stored encrypted password, or logs out when it is missing or can't be decrypted.
    public static void restoreSession(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
            String password = null;
            String login = preferences.getString("com.obvizo.jandroid.settings.user_mail", null);
            String storedPassword = preferences.getString("com.obvizo.jandroid.settings.user_encrypted_pasword", null);
            if (login == null || login.length() <= 0 || storedPassword == null || storedPassword.length() <= 0) {
                logout2(context);
                return;
            }
            try {
                password = EncryptionUtils.INSTANCE.decrypt(storedPassword, login);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A decryption failure leaves password null and falls through to logout, so a corrupt
            // stored password never fails silently while the old account stays loaded.
            if (password != null && password.length() > 0) {
                DebugFlags.signIn(3, login, password);
                return;
            }
            logout2(context);
        }
    }

    /**
     * Start-up sequence for the application. It creates the notification channel, builds the
     * shared OkHttp client and Picasso instance, restores a remembered account, sets up consent,
     * applies the night-mode setting and detects the first installed known package. The steps
     * after the account restore are skipped if WorkManager is missing when the gifted-articles
     * worker must be queued.
     */
    public static void initApp(Jeune app) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Notification channels exist only from API 26. Importance 4 is
        // NotificationManager.IMPORTANCE_HIGH, and vibration is enabled for it.
        if (sdkInt >= 26) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(app);
            String channelName = app.getString(R.string.notification_channel);
            NotificationChannel channel = new NotificationChannel("news_channel_notifications", channelName, 4);
            channel.enableVibration(true);
            if (sdkInt >= 26) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        RequestInterceptor interceptor = new RequestInterceptor();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Connections fail after 5 s and a whole call after 10 s. The call timeout covers
        // redirects and reading the body.
        okHttpClientBuilder.connectTimeout(5000L, unit);
        okHttpClientBuilder.callTimeout(10000L, unit);
        okHttpClientBuilder.addInterceptor(interceptor);
        // 26214400 bytes is a 25 MiB disk cache in the app's cache directory.
        okHttpClientBuilder.cache(new Cache(Objects.requireNonNull(app.getCacheDir()), 26214400L));
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Context context = app.getApplicationContext();
        // Sets the instance that loadImageUrl reads. Non-SVG images cannot load before this line
        // runs, because loadImageUrl skips the load while the instance is null.
        CommonsBase.INSTANCE.setPICASSO(new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .memoryCache(new LruCache(context))
                .build());
        int i = 0;
        SharedPreferences prefs = app.getSharedPreferences("com.obvizo.jandroid.settings", 0);
        // Remembering the user is on by default. Only an explicit false skips restoring the
        // account.
        if (prefs != null && prefs.getBoolean("com.obvizo.jandroid.settings.remember_user", true)) {
            SharedPreferences dataPrefs = app.getSharedPreferences("com.obvizo.jandroid.data", 0);
            String userJson = dataPrefs != null ? dataPrefs.getString("com.obvizo.jandroid.data.user_data", null) : null;
            if (userJson != null && userJson.length() > 0) {
                AppConfig.setAccount(AppConfig.gson.fromJson(userJson, Account.class));
                AnalyticsLogger.setUserProperties(app);
                syncOneSignalUser(app);
                Account user = AppConfig.currentUser;
                // Password accounts are signed in again through restoreSession. Other accounts
                // without an active subscription get the gifted-articles worker.
                if (user != null && user.usesPasswordLogin()) {
                    restoreSession(app);
                } else if (!hasActiveSubscription()) {
                    OneTimeWorkRequest receivedGiftsRequest = new OneTimeWorkRequest.Builder(ReceivedGiftedArticlesWorker.class).build();
                    WorkManager workManager = WorkManagerImpl.getInstance();
                    // This return ends initApp early, so consent, night mode and package detection
                    // are skipped when WorkManager is missing.
                    if (workManager == null) {
                        Logger2.fail("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                        return;
                    }
                    workManager.enqueue(receivedGiftsRequest);
                }
            }
        }
        // Consent setup failures are logged and do not stop the remaining start-up steps.
        try {
            Didomi.Companion.getInstance().initialize(app, new DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", null, null, null, false, null, null, null, false, null, null, false, 4094, null));
            Didomi.Companion.getInstance().addEventListener(new ConsentEventListener(app, (byte) 1));
        } catch (Exception e) {
            logException(e);
        }
        SharedPreferences settings = app.getSharedPreferences("com.obvizo.jandroid.settings", 0);
        // A stored 0 maps to -1 on Android 10 and above and to 3 on older versions. A stored 2
        // maps to 2, and any other stored value maps to 1.
        int nightColor = settings.getInt("com.obvizo.jandroid.settings.night_mode", 0);
        switch (nightColor) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NightModeManager.setDefaultNightMode(-1);
                    break;
                } else {
                    NightModeManager.setDefaultNightMode(3);
                    break;
                }
            default:
                NightModeManager.setDefaultNightMode(nightColor != 2 ? 1 : 2);
                break;
        }
        // The first known package that is installed is recorded, and the loop stops there. A
        // package that is not installed is logged through logException before the next one is
        // tried.
        String[] knownPackages = AppConfig.knownPackages;
        int length = knownPackages.length;
        while (i < length) {
            String packageName = knownPackages[i];
            try {
                // Flag 1 is PackageManager.GET_ACTIVITIES. Only the lookup's success matters here;
                // the returned info is not used.
                app.getPackageManager().getPackageInfo(packageName, 1);
            } catch (PackageManager.NameNotFoundException e2) {
                logException(e2);
                i++;
                continue;
            }
            // Left unchanged when none of the known packages is installed.
            AppConfig.installedPackage = packageName;
            break;
        }
    }

    /**
     * Logs the current account into the push session on each call. The id is stored and linked to
     * the account through the user API only when it differs from the last saved one. Does nothing
     * without an account id.
     */
    public static void syncOneSignalUser(Context context) {
        String userId;
        SharedPreferences dataPrefs;
        Account user = AppConfig.currentUser;
        if (user != null) {
            userId = user.getUserId();
        } else {
            userId = null;
        }
        if (userId != null && userId.length() > 0) {
            // The session login runs even when the id has not changed, so it is refreshed on each
            // start.
            UserSessionHolder.getSession().login(userId);
            if (context != null) {
                dataPrefs = context.getSharedPreferences("com.obvizo.jandroid.data", 0);
            } else {
                dataPrefs = null;
            }
            String lastSavedUserId = dataPrefs != null ? dataPrefs.getString("com.obvizo.jandroid.data.last_one_signal_user_id", null) : null;
            // StringUtils.equal handles a null last id, so the first sync for a device always
            // counts as a change.
            if (!StringUtils.equal(lastSavedUserId, userId)) {
                if (dataPrefs != null) {
                    SharedPreferences.Editor editor = dataPrefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor putString = editor.putString("com.obvizo.jandroid.data.last_one_signal_user_id", userId);
                        if (putString != null) {
                            putString.apply();
                        }
                    }
                }
                UserApi userApi = ApiHolder.userApi;
                if (userApi != null) {
                    // A null API holder or task skips the link. The saved id above is kept anyway,
                    // so the link is not retried on the next call.
                    Task2<Object> task = userApi.linkUser(userId);
                    if (task != null) {
                        task.enqueue(new CallbackStub((byte) 21));
                    }
                }
            }
        }
    }

    // Active and expired states always apply, started states apply while the status is below 4,
    // any other state only raises the current status.
    public static void setPremiumStatus(Context context, int newStatus) {
        // The previous value is kept to decide whether anything changed and must be persisted and
        // tagged.
        int initialStatus = AppConfig.premiumStatus;
        // States 4 to 7 are set unconditionally, even when this lowers the status.
        if (newStatus != 5 && newStatus != 4 && newStatus != 7 && newStatus != 6) {
            // States 2 and 3 are set directly while the status is below 4. For example, 3 then 2
            // gives 2, but 6 then 2 stays 6 because it goes through the raise-only case.
            if ((newStatus != 2 && newStatus != 3) || initialStatus >= 4) {
                if (newStatus > initialStatus) {
                    AppConfig.premiumStatus = newStatus;
                } else {
                    // Resetting newStatus makes the change check below see no change when the
                    // status was not raised.
                    newStatus = initialStatus;
                }
            } else {
                AppConfig.premiumStatus = newStatus;
            }
        } else {
            AppConfig.premiumStatus = newStatus;
        }
        // Preferences and the push tag are updated only on a real change. Repeated calls with the
        // same status write nothing.
        if (newStatus != initialStatus) {
            if (context != null) {
                // The stored copy is always the resulting AppConfig value, never the requested
                // one.
                SharedPreferences preferences = context.getSharedPreferences("com.obvizo.jandroid.device_data", 0);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor putInt = editor.putInt("com.obvizo.jandroid.device_data.one_signal_premium_status", AppConfig.premiumStatus);
                        if (putInt != null) {
                            putInt.apply();
                        }
                    }
                }
            }
            int status = AppConfig.premiumStatus;
            // Negative statuses are persisted but get no tag. 0 and any value above 7 are tagged
            // "never_seen".
            if (status >= 0) {
                String str;
                switch (status) {
                    case 1:
                        str = "seen";
                        break;
                    case 2:
                        str = "started_monthly";
                        break;
                    case 3:
                        str = "started_annual";
                        break;
                    case 4:
                        str = "expire_monthly";
                        break;
                    case 5:
                        str = "expire_annual";
                        break;
                    case 6:
                        str = "active_monthly";
                        break;
                    case 7:
                        str = "active_annual";
                        break;
                    default:
                        str = "never_seen";
                        break;
                }
                UserSessionHolder.getUser().addTag("iap_state", str);
            }
        }
    }

    /**
     * Opens an email app addressed to the remote support address. The body is built from the mail
     * template filled with app and device details, then the signed-in account id or else the
     * stored purchase account id, the push player id and the last order id, each added only when
     * known.
     */
    public static void sendSupportEmail(Context context) {
        SharedPreferences generalPrefs;
        String lastOrderID;
        SharedPreferences devicePrefs;
        SharedPreferences devicePrefs2;
        String deviceToken;
        String iapID = null;
        if (context != null && (devicePrefs2 = context.getSharedPreferences("com.obvizo.jandroid.device_data", 0)) != null) {
            deviceToken = devicePrefs2.getString("com.obvizo.jandroid.device_data.notification_token", "");
        } else {
            deviceToken = null;
        }
        if (context != null && (devicePrefs = context.getSharedPreferences("com.obvizo.jandroid.device_data", 0)) != null) {
            iapID = devicePrefs.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null);
        }
        String appVersion = "8.5.2";
        String packageName = "com.obvizo.jandroid";
        String body = context != null ? context.getString(R.string.mail_body, context.getString(R.string.app_name), appVersion, Integer.valueOf(26111313), packageName, Build.MODEL, Build.VERSION.RELEASE, deviceToken) : null;
        Account user = AppConfig.currentUser;
        // With a signed-in account, its user id replaces the purchase account id, so only one id
        // line is added.
        if (user != null) {
            iapID = user.getUserId();
            body = Analytics.join(body, "\n\n- ACME ID :\n", iapID);
        } else if (iapID != null && iapID.length() > 0) {
            body = Analytics.join(body, "\n\n- IAP ID :\n", iapID);
        }
        // The player id comes from the push user and is added only when non-empty.
        String userId = UserSessionHolder.getUser().getOnesignalId();
        if (userId != null && userId.length() > 0) {
            body = Analytics.join(body, "\n\n- PlayerID :\n", userId);
        }
        if (context != null && (generalPrefs = context.getSharedPreferences("com.obvizo.jandroid.data", 0)) != null) {
            lastOrderID = generalPrefs.getString("com.obvizo.jandroid.data.last_order_id", null);
        } else {
            lastOrderID = null;
        }
        // The last order id is read from the general data preferences, not the device preferences
        // that the other values come from.
        String body2 = (lastOrderID == null || lastOrderID.length() <= 0) ? body : Analytics.join(body, "\n\n- Last OrderId :\n", lastOrderID);
        // The recipient list always holds one entry, the remote support address.
        sendEmail(context, new String[]{AppConfig.remoteSettings.getSupportEmail()}, context != null ? context.getString(R.string.mail_subject) : null, body2);
    }

    /**
     * Opens an email composer with the given recipients, subject and body. If no app can handle
     * it, the failure is logged instead of thrown.
     */
    public static void sendEmail(Context context, String[] recipients, String subject, String message) {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps.
        Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
        if (recipients != null) {
            emailIntent.putExtra("android.intent.extra.EMAIL", recipients);
        }
        emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
        emailIntent.putExtra("android.intent.extra.TEXT", (CharSequence) message);
        // A null context only builds the intent and starts nothing.
        if (context != null) {
            try {
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                logException(e);
            }
        }
    }

    /**
     * Loads url into the view. SVG files go through Glide as PictureDrawable, and any other URL
     * goes through the shared Picasso instance. A null or empty URL shows the placeholder image
     * only when showPlaceholder is set.
     */
    public static void loadImageUrl(ImageView view, String url, boolean showPlaceholder) {
        if (view == null) {
            return;
        }
        if (url != null && url.length() > 0) {
            // The extension test ignores case, so ".SVG" is also sent to Glide.
            boolean isSvg = TextOps.endsWith(url, ".svg", false);
            if (isSvg) {
                try {
                    Context context = view.getContext();
                    Checks.notNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    // Glide must render SVG into a PictureDrawable. The listener is attached
                    // before the load starts.
                    RequestBuilder<PictureDrawable> request = Glide.with(context).as(PictureDrawable.class).listener(new SvgLayerListener());
                    if (showPlaceholder) {
                        request = request.placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder);
                    }
                    request.load(Uri.parse(url)).into(view);
                } catch (Exception e) {
                    logException(e);
                }
                return;
            }
            // If initApp has not set the Picasso instance yet, the call returns without loading
            // anything or showing a placeholder.
            Picasso holder = CommonsBase.INSTANCE.getPICASSO();
            // Without a placeholder Picasso clears the view to nothing while loading, instead of
            // keeping the previous image.
            if (holder != null) {
                RequestCreator cacheRequestBuilder = holder.load(url);
                if (showPlaceholder) {
                    cacheRequestBuilder.placeholder(R.drawable.image_placeholder);
                } else {
                    cacheRequestBuilder.noPlaceholder();
                }
                cacheRequestBuilder.into(view);
            }
        } else if (showPlaceholder) {
            // Shown only when there is no URL and the caller wants a placeholder. Otherwise the
            // view keeps whatever it showed before.
            view.setImageResource(2131231379);
        }
    }
}
