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

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.result.Credentials;
import com.obvizo.base.data.workers.HandlePushRegistration;
import com.obvizo.base.data.workers.ReceivedGiftedArticlesWorker;
import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.R;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import androidx.fragment.app.FragmentActivity;

public abstract class AppHelpers {

    public static void loadImage(ImageView view, Media media, boolean showPlaceHolderResource) {
        Pair2 viewSizePx = measureViewSize(view);
        int vw = ((Number) viewSizePx.first).intValue();
        int vh = ((Number) viewSizePx.second).intValue();
        loadImageUrl(view, resolveImageUrl(media, showPlaceHolderResource, vw, vh), true);
    }

    public static void setPerformanceEnabled(Context context) {
        if (context != null) {
            int perf_config = context.getSharedPreferences("com.obvizo.jandroid.settings", 0).getInt("com.obvizo.jandroid.settings.performance", 0);
            boolean userPerfEnabled = false;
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
            synchronized (perfMonitor) {
                try {
                    AppComponents.getInstance();
                } catch (IllegalStateException e) {
                    return;
                }
                if (perfMonitor.config.isPermanentlyDisabled()) {
                    if (PerfMonitor.logger.logcatEnabled) {
                        Log.i("FirebasePerformance", "Firebase Performance is permanently disabled");
                    }
                    return;
                }
                PerfConfig config = perfMonitor.config;
                if (!config.isPermanentlyDisabled()) {
                    PerfEnabledFlag.getInstance();
                    config.deviceCache.setValue("isEnabled", Boolean.TRUE.equals(enabled));
                }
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

    public static boolean isLoginApiEnabled(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("com.obvizo.jandroid.settings", 0);
            return prefs != null && prefs.getInt("com.obvizo.jandroid.settings.login_api", 0) == 1;
        }
        return false;
    }

    public static void showSnackbar(View view, String message, ToastStyle style) {
        SnackbarCompat sbo = SnackbarCompat.make(view, message);
        Context context = view.getContext();
        styleSnackbar(context, sbo, style);
        sbo.updateAccessibilityTimeout();
    }

    public static boolean hasStoredPurchase(FragmentActivity activity) {
        SharedPreferences device_data = null;
        if (activity != null) {
            device_data = activity.getSharedPreferences("com.obvizo.jandroid.device_data", 0);
        }
        return (AppConfig.currentUser == null && AppConfig.iapPremium && device_data != null) && device_data.getString("com.obvizo.jandroid.device_data.purchase_json", null) != null && device_data.getString("com.obvizo.jandroid.device_data.purchase_json", null).length() > 0 && device_data.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null) != null && device_data.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null).length() > 0 && ((device_data.getString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null) == null || device_data.getString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null).length() <= 0) && isLegacyBuild());
    }

    public static void copyToClipboard(FragmentActivity activity, String text) {
        if (activity != null && text != null && text.length() > 0) {
            Object systemService = activity.getSystemService("clipboard");
            ClipboardManager clipboard = (ClipboardManager) systemService;
            ClipData clip = ClipData.newPlainText(activity.getString(R.string.app_name), text);
            clipboard.setPrimaryClip(clip);
        }
    }

    public static void styleSnackbar(Context context, SnackbarCompat sbo, ToastStyle style) {
        View sbView = sbo.view;
        sbView.setBackgroundColor(context.getColor(style.getBackgroundColorId()));
        ((TextView) sbView.findViewById(R.id.snackbar_text)).setTextColor(context.getColor(style.getTextColorId()));
        ((TextView) sbView.findViewById(R.id.snackbar_text)).setTypeface(FontLoader.getFont(context, style.getFontId()));
        ((TextView) sbView.findViewById(R.id.snackbar_action)).setTextColor(context.getColor(style.getActionTextColorId()));
        ((TextView) sbView.findViewById(R.id.snackbar_action)).setTypeface(FontLoader.getFont(context, style.getActionFontId()));
    }

    public static ArrayList findViewsByTag(ViewGroup root, String tag) {
        ArrayList result = new ArrayList();
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                result.addAll(findViewsByTag((ViewGroup) child, tag));
            }
            if (child.getTag() != null && StringUtils.equal(child.getTag(), tag)) {
                result.add(child);
            }
        }
        return result;
    }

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
        if (TextView.class.isInstance(v)) {
            textViews.add(v);
        }
    }

    public static String resolveImageUrl(Media media, boolean showPlaceholder, int targetWidth, int targetHeight) {
        if (media != null && media.getResizableUrl() != null && media.getResizableUrl().length() > 0) {
            return resizeImageUrl(targetWidth, media.getResizableUrl(), targetHeight);
        }
        if (showPlaceholder && media != null && media.getPlaceholderUrl() != null && media.getPlaceholderUrl().length() > 0 && AppConfig.imageQualityMode != 3) {
            return media.getPlaceholderUrl();
        }
        if (AppConfig.imageQualityMode == 0) {
            if (media != null) {
                return media.getHighResUrl();
            }
            return null;
        }
        if (AppConfig.imageQualityMode == 1) {
            if (media != null) {
                return media.getLowResUrl();
            }
            return null;
        }
        if (AppConfig.imageQualityMode == 2) {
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

    public static String resizeImageUrl(int width, String url, int height) {
        if (url == null || url.length() <= 0 || !TextUtil2Holder.contains(url, "width=42,height=42", false) || (width <= 0 && height <= 0)) {
            return url;
        }
        int w = width < 0 ? 0 : width;
        int h = height < 0 ? 0 : height;
        if (AppConfig.imageQualityMode == 1 || (AppConfig.imageQualityMode == 2 && !AppConfig.highQualityImages)) {
            w /= 2;
            h /= 2;
        }
        if (h > 0 && w > 0) {
            return TextOps.replace(url, "width=42,height=42", Analytics.formatPair(w, h, "width=", ",height="));
        }
        if (w > 0) {
            return TextOps.replace(url, "width=42,height=42", BuilderFinisher.prefixed(w, "width="));
        }
        return TextOps.replace(url, "width=42,height=42", BuilderFinisher.prefixed(h, "height="));
    }

    public static int getScreenWidth(Context context) {
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Object systemService = context.getSystemService("window");
            ((WindowManager) systemService).getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
        return 0;
    }

    public static long addDaysToMillis(int days, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        calendar.add(6, days);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static Account toUserData(Credentials credentials) {
        String str;
        AuthUser user = credentials.c();
        Map map = user.extraInfo;
        String str2 = user.id;
        if (str2 != null) {
            str = str2;
        } else {
            Map userMetadata = map != null ? ArrayUtil.toMap(map) : EmptyMapHolder.INSTANCE;
            if (userMetadata.containsKey("sub")) {
                Map map2 = map != null ? ArrayUtil.toMap(map) : EmptyMapHolder.INSTANCE;
                str = (String) map2.get("sub");
            } else {
                str = null;
            }
        }
        String str3 = str;
        String str4 = user.email;
        String accessToken = credentials.a();
        if (str3 == null || str3.length() <= 0 || str4 == null || str4.length() <= 0 || accessToken == null || accessToken.length() <= 0) {
            return null;
        }
        Account account = new Account(str3, str4, user.nickname, user.name, null, accessToken, null, null, null, System.currentTimeMillis(), 0L, 3072);
        return account;
    }

    // Uses the measured size, then the layout params, then the screen width and the aspect ratio.
    public static Pair2 measureViewSize(View view) {
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.LayoutParams layoutParams2;
        int w = view != null ? view.getWidth() : 0;
        int h = view != null ? view.getHeight() : 0;
        int i = 0;
        if (w == 0 || h == 0) {
            w = view != null && (layoutParams2 = view.getLayoutParams()) != null ? layoutParams2.width : 0;
            if (view != null && (layoutParams = view.getLayoutParams()) != null) {
                i = layoutParams.height;
            }
            h = i;
        }
        if (w == 0 || h == 0) {
            ViewGroup.LayoutParams params = view != null ? view.getLayoutParams() : null;
            if (params == null ? true : params instanceof AspectLayoutParams) {
                AspectLayoutParams params2 = (AspectLayoutParams) (view != null ? view.getLayoutParams() : null);
                Context context = view != null ? view.getContext() : null;
                w = getScreenWidth(context);
                AspectInfo aspect;
                float ratio = 0.0f;
                if (params2 != null && (aspect = params2.getAspect()) != null) {
                    ratio = aspect.ratio;
                }
                if (w > 0 && ratio > 0.0f) {
                    float f = w;
                    h = (int) (f / ratio);
                }
            }
        }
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
        return new Pair2(Integer.valueOf(w), Integer.valueOf(h));
    }

    public static void logException(Exception e) {
        CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) AppComponents.getInstance().get(CrashlyticsComponent.class);
        if (crashlyticsComponent != null) {
            CrashCore core = crashlyticsComponent.core;
            Map map = Collections.EMPTY_MAP;
            ErrorReporter.recordException(core, e, (CrashWorker) core.workers.commonWorker);
            return;
        }
        LogUtil.error("FirebaseCrashlytics component is not present.");
    }

    public static void startLogin(Context context) {
        if (context != null) {
            AuthAccount authentication = new AuthAccount(context, (byte) 7);
            String scheme = WebAuth.defaultScheme;
            LinkedHashMap defaultParameters = new LinkedHashMap<>();
            LinkedHashMap authenticationParameters = new LinkedHashMap<>();
            ValueBox defaultFactory = BrowserPackageInfo.createDefault();
            BrowserPackageInfo browserPicker = new BrowserPackageInfo((BrowserFilter) defaultFactory.value);
            TabOptions customTabsOptions = new TabOptions(context);
            String fallbackInfo = null;
            WebAuth.pendingLogin = null;
            if (browserPicker.findBrowserPackage(context.getPackageManager()) != null) {
                LoginBuilder builder = new LoginBuilder(authentication, customTabsOptions, defaultParameters, browserPicker);
                HashMap headers = builder.headers;
                headers.putAll(authenticationParameters);
                builder.pkce = null;
                boolean empty = TextUtils.isEmpty(null);
                ApiClient apiClient = builder.apiClient;
                builder.clientInfo = empty ? String.valueOf((DomainUrl) ((AuthAccount) apiClient.account).domain) : fallbackInfo;
                WebAuth.pendingLogin = builder;
                LinkedHashMap parameters = builder.parameters;
                parameters.put("scope", parameters.containsKey("scope") ? ScopeUtils.normalize((String) ArrayUtil.getValue("scope", parameters)) : "openid profile email");
                BroadcastHelper pkce = builder.pkce;
                if (pkce == null) {
                    pkce = new BroadcastHelper(apiClient, "exampleapp://staging.auth.example/android/com.example.app.dev/callback", headers);
                    builder.pkce = pkce;
                }
                String codeChallenge = (String) pkce.codeChallenge;
                parameters.put("code_challenge", codeChallenge);
                parameters.put("code_challenge_method", "S256");
                Log.v("jo5", "Using PKCE authentication flow");
                parameters.put("auth0Client", (String) ((TelemetryInfo) authentication.telemetry).value);
                parameters.put("client_id", (String) authentication.clientId);
                parameters.put("redirect_uri", "exampleapp://staging.auth.example/android/com.example.app.dev/callback");
                String state = (String) parameters.get("state");
                if (state == null) {
                    SecureRandom secureRandom = new SecureRandom();
                    byte[] bytes = new byte[32];
                    secureRandom.nextBytes(bytes);
                    state = Base64.encodeToString(bytes, 11);
                }
                String nonce = (String) parameters.get("nonce");
                if (nonce == null) {
                    SecureRandom secureRandom2 = new SecureRandom();
                    byte[] bytes2 = new byte[32];
                    secureRandom2.nextBytes(bytes2);
                    nonce = Base64.encodeToString(bytes2, 11);
                }
                parameters.put("state", state);
                parameters.put("nonce", nonce);
                DomainUrl domainUrl = (DomainUrl) authentication.domain;
                UrlBuilder authorizeUrlBuilder = domainUrl.newBuilder();
                authorizeUrlBuilder.addSegments(0, 9, "authorize", false, true);
                Uri.Builder authorizeUriBuilder = Uri.parse(authorizeUrlBuilder.build().url).buildUpon();
                for (Map.Entry entry : (Set<Map.Entry>) parameters.entrySet()) {
                    authorizeUriBuilder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
                Uri authorizeUri = authorizeUriBuilder.build();
                Log.d("jo5", "Using the following Authorize URI: " + authorizeUri);
                int requestCode = AuthenticationActivity.c;
                Flows.start(context, authorizeUri, builder.callback);
                return;
            }
            new LoginError("a0.browser_not_available", "No compatible Browser application is installed.");
        }
    }

    // action: 1 resumes, 2 pauses, 3 detaches and destroys the tagged web views.
    public static void handleWebViews(View v, int action) {
        if (v != null && (v instanceof ViewGroup)) {
            try {
                ArrayList webviews = findViewsByTag((ViewGroup) v, "webview");
                int size = webviews.size();
                int i = 0;
                while (i < size) {
                    Object item = webviews.get(i);
                    i++;
                    View child = (View) item;
                    if (child instanceof WebView) {
                        if (action == 1) {
                            ((WebView) child).onResume();
                        } else if (action == 2) {
                            ((WebView) child).onPause();
                        } else if (action == 3) {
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
                logException(e);
            }
        }
    }

    public static boolean isLegacyBuild() {
        return AppConfig.remoteSettings.getLegacyMinVersion() >= 0 && AppConfig.remoteSettings.getLegacyMinVersion() <= 26111313;
    }

    public static boolean handlePurchaseError(Context context, VariableCache verifyResponse, String orderID) {
        if (((HttpResponse) verifyResponse.response).code == 402) {
            if (orderID != null && orderID.length() > 0) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.obvizo.jandroid.data_save_suspicious_purchase_order_ids", 0);
                if (!sharedPreferences.contains(orderID)) {
                    sharedPreferences.edit().putString(orderID, orderID).apply();
                }
                SharedPreferences devicePrefs = context.getSharedPreferences("com.obvizo.jandroid.device_data", 0);
                devicePrefs.edit().remove("com.obvizo.jandroid.device_data.purchase_json").apply();
                AppConfig.iapPremium = false;
                setPremiumStatus(context, 0);
                Analytics.sendBroadcast("jeuneafrique.action.PREMIUM", BroadcastHelper.from(context));
            }
            return false;
        }
        return true;
    }

    public static boolean hasPremiumAccess() {
        return hasActiveSubscription() || AppConfig.iapPremium;
    }

    public static boolean hasActiveSubscription() {
        Subscription sub;
        Account user = AppConfig.currentUser;
        return (user == null || (sub = user.getSubscription()) == null || !sub.isActive()) ? false : true;
    }

    public static void logout2(Context context) {
        if (context != null) {
            AppConfig.setAccount(null);
            AppConfig.userCache.clear();
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.obvizo.jandroid.settings", 0);
            sharedPreferences.edit().putString("com.obvizo.jandroid.settings.user_encrypted_pasword", null).apply();
            SharedPreferences dataPrefs = context.getSharedPreferences("com.obvizo.jandroid.data", 0);
            if (dataPrefs != null) {
                SharedPreferences.Editor editor = dataPrefs.edit();
                if (editor != null) {
                    SharedPreferences.Editor putString = editor.putString("com.obvizo.jandroid.data.user_data", AppConfig.gson.j(AppConfig.currentUser));
                    if (putString != null) {
                        putString.apply();
                    }
                }
            }
            AnalyticsLogger.setUserProperties(context);
            UserSessionHolder.getSession().logout();
            SharedPreferences dataPrefs2 = context.getSharedPreferences("com.obvizo.jandroid.data", 0);
            dataPrefs2.edit().remove("com.obvizo.jandroid.data.last_one_signal_user_id").apply();
            context.getContentResolver().notifyChange(ArticleContract.CONTENT_URI, null);
            context.getContentResolver().notifyChange(ArticleUris.CONTENT_URI, null);
            context.getContentResolver().notifyChange(CategoryUris.CONTENT_URI, null);
            WorkJob handlePushRegistration = (WorkJob) new WorkJobBuilder(HandlePushRegistration.class).build();
            WorkQueue workManager = WorkManagerHolder.getInstance();
            if (workManager != null) {
                workManager.enqueue(handlePushRegistration);
                return;
            }
            Logger2.fail("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
    }

    // Signs in again with the stored encrypted password, or logs out when it is missing or can't be decrypted.
    public static void restoreSession(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("com.obvizo.jandroid.settings", 0);
            String password = null;
            String login = preferences.getString("com.obvizo.jandroid.settings.user_mail", null);
            String storedPassword = preferences.getString("com.obvizo.jandroid.settings.user_encrypted_pasword", null);
            if (login == null || login.length() <= 0 || storedPassword == null || storedPassword.length() <= 0) {
                logout2(context);
                return;
            }
            TaggedWrapper cipher = TaggedWrapper.create(Analytics.concat("KEY_PREFIX_", login, "_KEY_SUFFIX"), DebugFlags.cipherIv);
            try {
                password = cipher.decrypt(storedPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (password != null && password.length() > 0) {
                DebugFlags.signIn(3, login, password);
                return;
            }
            logout2(context);
        }
    }

    public static void initApp(Jeune app) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            NotificationHelper notificationManager = new NotificationHelper(app);
            String string = app.getString(R.string.notification_channel);
            NotificationChannel channel = new NotificationChannel("news_channel_notifications", string, 4);
            channel.enableVibration(true);
            if (sdkInt >= 26) {
                notificationManager.manager.createNotificationChannel(channel);
            }
        }
        RequestInterceptor interceptor = new RequestInterceptor();
        HttpClientBuilder okHttpClientBuilder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        okHttpClientBuilder.connectTimeout(5000L, unit);
        okHttpClientBuilder.callTimeout = TimeoutUtil.checkDuration(10000L, unit);
        okHttpClientBuilder.interceptors.add(interceptor);
        okHttpClientBuilder.cache = new DiskCache(Objects.requireNonNull(app.getCacheDir()), 26214400L);
        HttpClient okHttpClient = new HttpClient(okHttpClientBuilder);
        com.google.gson.a gson = AppConfig.gson;
        Context context = app.getApplicationContext();
        ValueBox requestQueue = new ValueBox(okHttpClient, (byte) 23);
        MultiPurposeHolder bitmapImageCache = new MultiPurposeHolder(context, (byte) 17);
        ImageExecutor executorDelivery = new ImageExecutor(3, 3, 0L, unit, new PriorityBlockingQueue<>(), new PriorityThreadFactory((byte) 2));
        StatsTracker bitmapLoadingBarTracker = new StatsTracker(bitmapImageCache);
        ImageDispatcher imageLoader = new ImageDispatcher(context, executorDelivery, ImageCacheHolder.HANDLER, requestQueue, bitmapImageCache, bitmapLoadingBarTracker);
        AppConfig.imageLoader = new ImageCacheHolder(context, imageLoader, bitmapImageCache, bitmapLoadingBarTracker);
        int i = 0;
        SharedPreferences prefs = app.getSharedPreferences("com.obvizo.jandroid.settings", 0);
        if (prefs != null && prefs.getBoolean("com.obvizo.jandroid.settings.remember_user", true)) {
            SharedPreferences dataPrefs = app.getSharedPreferences("com.obvizo.jandroid.data", 0);
            String userJson = dataPrefs != null ? dataPrefs.getString("com.obvizo.jandroid.data.user_data", null) : null;
            if (userJson != null && userJson.length() > 0) {
                AppConfig.setAccount((Account) AppConfig.gson.a(Account.class, userJson));
                AnalyticsLogger.setUserProperties(app);
                syncOneSignalUser(app);
                Account user = AppConfig.currentUser;
                if (user != null && user.usesPasswordLogin()) {
                    restoreSession(app);
                } else if (!hasActiveSubscription()) {
                    WorkJob receivedGiftsRequest = (WorkJob) BuilderAppender.oneTimeRequest(ReceivedGiftedArticlesWorker.class);
                    WorkQueue workManager = WorkManagerHolder.getInstance();
                    if (workManager == null) {
                        Logger2.fail("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                        return;
                    }
                    workManager.enqueue(receivedGiftsRequest);
                }
            }
        }
        try {
            Didomi.Companion.getInstance().initialize(app, new DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", null, null, null, false, null, null, null, false, null, null, false, 4094, null));
            Didomi.Companion.getInstance().addEventListener(new ConsentEventListener(app, (byte) 1));
        } catch (Exception e) {
            logException(e);
        }
        SharedPreferences settings = app.getSharedPreferences("com.obvizo.jandroid.settings", 0);
        int nightColor = settings.getInt("com.obvizo.jandroid.settings.night_mode", 0);
        switch (nightColor) {
            case 0:
                if (Build.VERSION.SDK_INT >= 29) {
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
        String[] strArr = AppConfig.knownPackages;
        int length = strArr.length;
        while (i < length) {
            String packageName = strArr[i];
            try {
                app.getPackageManager().getPackageInfo(packageName, 1);
            } catch (PackageManager.NameNotFoundException e2) {
                logException(e2);
                i++;
                continue;
            }
            AppConfig.installedPackage = packageName;
            break;
        }
    }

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
            UserSessionHolder.getSession().login(userId);
            if (context != null) {
                dataPrefs = context.getSharedPreferences("com.obvizo.jandroid.data", 0);
            } else {
                dataPrefs = null;
            }
            String lastSavedUserId = dataPrefs != null ? dataPrefs.getString("com.obvizo.jandroid.data.last_one_signal_user_id", null) : null;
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
                    Task2<Object> task = userApi.linkUser(userId);
                    if (task != null) {
                        task.subscribe(new CallbackStub((byte) 21));
                    }
                }
            }
        }
    }

    // Active and expired states always apply, started states apply while the status is below 4,
    // any other state only raises the current status.
    public static void setPremiumStatus(Context context, int newStatus) {
        int initialStatus = AppConfig.premiumStatus;
        if (newStatus != 5 && newStatus != 4 && newStatus != 7 && newStatus != 6) {
            if ((newStatus != 2 && newStatus != 3) || initialStatus >= 4) {
                if (newStatus > initialStatus) {
                    AppConfig.premiumStatus = newStatus;
                } else {
                    newStatus = initialStatus;
                }
            } else {
                AppConfig.premiumStatus = newStatus;
            }
        } else {
            AppConfig.premiumStatus = newStatus;
        }
        if (newStatus != initialStatus) {
            if (context != null) {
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
        if (user != null) {
            iapID = user.getUserId();
            body = Analytics.join(body, "\n\n- ACME ID :\n", iapID);
        } else if (iapID != null && iapID.length() > 0) {
            body = Analytics.join(body, "\n\n- IAP ID :\n", iapID);
        }
        String userId = UserSessionHolder.getUser().getOnesignalId();
        if (userId != null && userId.length() > 0) {
            body = Analytics.join(body, "\n\n- PlayerID :\n", userId);
        }
        if (context != null && (generalPrefs = context.getSharedPreferences("com.obvizo.jandroid.data", 0)) != null) {
            lastOrderID = generalPrefs.getString("com.obvizo.jandroid.data.last_order_id", null);
        } else {
            lastOrderID = null;
        }
        String body2 = (lastOrderID == null || lastOrderID.length() <= 0) ? body : Analytics.join(body, "\n\n- Last OrderId :\n", lastOrderID);
        sendEmail(context, new String[]{AppConfig.remoteSettings.getSupportEmail()}, context != null ? context.getString(R.string.mail_subject) : null, body2);
    }

    public static void sendEmail(Context context, String[] recipients, String subject, String message) {
        Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
        if (recipients != null) {
            emailIntent.putExtra("android.intent.extra.EMAIL", recipients);
        }
        emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
        emailIntent.putExtra("android.intent.extra.TEXT", (CharSequence) message);
        if (context != null) {
            try {
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                logException(e);
            }
        }
    }

    public static void loadImageUrl(ImageView view, String url, boolean showPlaceholder) {
        if (view == null) {
            return;
        }
        if (url != null && url.length() > 0) {
            boolean isSvg = TextOps.endsWith(url, ".svg", false);
            ImageRequestBuilder cacheRequestBuilder = null;
            if (isSvg) {
                if (url.length() > 0) {
                    try {
                        SvgLoader svgLoader = SvgLoader.instance;
                        if (svgLoader == null) {
                            svgLoader = new SvgLoader((byte) 3);
                            svgLoader.errorResId = -1;
                            svgLoader.placeholderResId = -1;
                            SvgLoader.instance = svgLoader;
                        }
                        Context context = view.getContext();
                        Checks.notNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        ImageRequests requestManager = (AppImageRequests) com.bumptech.glide.a.b(context).f.b(context);
                        AppImageRequest thumbnailRequestBuilder = new AppImageRequest(requestManager.glide, requestManager, PictureDrawable.class, requestManager.context).withDefaults();
                        SvgLayerListener listener = new SvgLayerListener();
                        thumbnailRequestBuilder.requestListeners = null;
                        thumbnailRequestBuilder.addListener(listener);
                        svgLoader.requestBuilder = thumbnailRequestBuilder;
                        SvgLoader loader = SvgLoader.instance;
                        if (showPlaceholder) {
                            loader.placeholderResId = 2131231379;
                            loader.errorResId = 2131231379;
                        }
                        loader.load(Uri.parse(url), view);
                        return;
                    } catch (Exception e) {
                        logException(e);
                        return;
                    }
                }
                return;
            }
            ImageCacheHolder holder = AppConfig.imageLoader;
            if (holder != null) {
                cacheRequestBuilder = holder.load(url);
            }
            if (showPlaceholder) {
                if (cacheRequestBuilder != null) {
                    if (!cacheRequestBuilder.setPlaceholder) {
                        Logger2.fail("Already explicitly declared as no placeholder.");
                        return;
                    } else {
                        cacheRequestBuilder.placeholderResId = 2131231379;
                    }
                }
            } else if (cacheRequestBuilder != null) {
                if (cacheRequestBuilder.placeholderResId != 0) {
                    Logger2.fail("Placeholder resource already set.");
                    return;
                }
                cacheRequestBuilder.setPlaceholder = false;
            }
            if (cacheRequestBuilder != null) {
                ImageCacheHolder holder2 = cacheRequestBuilder.loader;
                long startTimeNanos = System.nanoTime();
                StringBuilder builder = ImageUtils.keyBuilder;
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    Logger2.fail("Method call should happen from the main thread.");
                    return;
                }
                if ((Uri) cacheRequestBuilder.data.uri == null) {
                    holder2.cancelRequest(view);
                    if (cacheRequestBuilder.setPlaceholder) {
                        Drawable d = cacheRequestBuilder.getPlaceholderDrawable();
                        int fadeDuration = FadeDrawable.FADE_DURATION;
                        view.setImageDrawable(d);
                        if (view.getDrawable() instanceof Animatable) {
                            ((Animatable) view.getDrawable()).start();
                            return;
                        }
                        return;
                    }
                    return;
                }
                ImageRequest cacheKey = cacheRequestBuilder.createRequest(startTimeNanos);
                StringBuilder builder2 = ImageUtils.keyBuilder;
                String cacheKeyStr = ImageUtils.createKey(cacheKey, builder2);
                builder2.setLength(0);
                Bitmap bitmap = holder2.getCached(cacheKeyStr);
                if (bitmap != null) {
                    holder2.cancelRequest(view);
                    Context context2 = holder2.context;
                    int i = FadeDrawable.FADE_DURATION;
                    Drawable placeholder = view.getDrawable();
                    if (placeholder instanceof Animatable) {
                        ((Animatable) placeholder).stop();
                    }
                    view.setImageDrawable(new FadeDrawable(context2, bitmap, placeholder, 1));
                } else {
                    if (cacheRequestBuilder.setPlaceholder) {
                        Drawable d2 = cacheRequestBuilder.getPlaceholderDrawable();
                        int i2 = FadeDrawable.FADE_DURATION;
                        view.setImageDrawable(d2);
                        if (view.getDrawable() instanceof Animatable) {
                            ((Animatable) view.getDrawable()).start();
                        }
                    }
                    holder2.submit(new ImageViewAction(holder2, view, cacheKey, cacheRequestBuilder.tag, cacheKeyStr, (byte) 1));
                }
            }
        } else if (showPlaceholder) {
            view.setImageResource(2131231379);
        }
    }
}
