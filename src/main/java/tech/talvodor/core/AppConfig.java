package tech.talvodor.core;

import com.obvizo.base.data.Configuration;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * The app's global state: the signed-in user, premium and purchase flags, image and display
 * settings, lab and debug flags, date formats, JSON and the remote configuration. The values kept
 * across launches are read from and written to SharedPreferences by the app's start and settings
 * screens ("com.obvizo.jandroid.settings" and "com.obvizo.jandroid.device_data").
 */
public final class AppConfig {
    // The signed-in user; the three names are kept in step by setAccount.
    public static Account currentUser;
    public static Account account;
    public static Account currentAccount;

    // JSON, all through one Gson.
    public static final com.google.gson.Gson gson = new com.google.gson.Gson();
    public static final com.google.gson.Gson json = gson;

    // The remote configuration and the names its parts are read under; install keeps them in step.
    public static Configuration configuration = new Configuration();
    public static Configuration settings = configuration;
    public static Configuration remoteSettings = configuration;
    public static Configuration remoteConfig = configuration;
    public static Configuration versionInfo = configuration;
    public static Configuration features = configuration;
    public static Configuration config = configuration;
    public static Configuration cacheConfig = configuration;
    public static Configuration readingConfig = configuration;
    public static Configuration retentionSettings = configuration;
    public static Configuration subscriptionConfig = configuration;
    public static Configuration appInfo = configuration;
    public static Configuration instance = configuration;
    public static Configuration current = configuration;

    // Dates: the API's date-time, the user-facing date, the debug log stamp.
    // Workers read and write these dates on several threads at once, and a SimpleDateFormat is not
    // safe for that, so each call holds the format's lock.
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE) {
        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }

        @Override
        public synchronized Date parse(String text, ParsePosition pos) {
            return super.parse(text, pos);
        }
    };
    public static final SimpleDateFormat dateParser = dateFormat;
    public static final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
    public static final SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final TimeFormatter timeFormatter = new TimeFormatter();

    // Build identity, set at start.
    public static String buildTag;
    public static String clientName;
    public static String compassAccountId = "";

    // Premium and purchases.
    public static boolean premium;
    public static boolean iapPremium;
    public static boolean premiumOverride;
    public static boolean forcePremium;
    public static boolean isPremiumForced;
    public static boolean freeAccess;
    public static boolean isFullAccessEnabled;
    public static boolean freeTtsEnabled;
    public static boolean loginNotRequired;
    public static boolean allowGuestFavorites;
    public static boolean subscribed;
    public static boolean isSubscribed;
    public static boolean subscribeHidden;
    public static boolean subscriptionCancellable;
    public static boolean autoRenewing;
    public static boolean purchaseCompleted;
    public static int premiumStatus = -1;
    public static String subscriptionUrl = "https://play.google.com/store/account/subscriptions";

    // Images and display.
    public static int imageQuality;
    public static boolean highQualityImages;
    public static int displayMode;

    // Network state.
    public static boolean isConnected;
    public static boolean isOnline;
    public static boolean wifiConnected;
    public static boolean mobileConnected;
    public static boolean primaryNetworkAvailable;
    public static boolean secondaryNetworkAvailable;

    // Cache busting of API calls: a true value adds the current time to the request.
    public static Boolean timestampEnabled = Boolean.FALSE;
    public static Boolean useCurrentTimestamp = Boolean.FALSE;
    public static Boolean syncTimestamp = Boolean.FALSE;
    public static Boolean noCache = Boolean.FALSE;

    // Lab and debug flags.
    public static int accountDeletionValue;
    public static int accountDeletionMode;
    public static int accountDeletionOption;
    public static int accountDeletionOptionIndex;
    public static int labFavouritesNew;
    public static int bookmarksMode;
    public static int bookmarksOption;
    public static int bookmarksOptionIndex;
    public static boolean labReadGhost;
    public static boolean readGhostEnabled;
    public static boolean debugAnalytics;
    public static boolean analyticsDebug;
    public static final ArrayList<String> analyticsLogs = new ArrayList<>();
    public static final ArrayList<String> events = analyticsLogs;

    // Widgets.
    public static String activeWidgets = "none";
    public static String widgetActive = "none";

    // Browsers that can open links, in order of preference, and the first one installed.
    public static final String[] knownPackages = {
            "com.android.chrome", "org.mozilla.firefox", "com.microsoft.emmx", "com.brave.browser",
            "com.opera.browser", "com.sec.android.app.sbrowser"};
    public static String installedPackage;

    // The companion magazine app.
    public static String magazinePackage = "com.obvizo.magazine";
    public static String magazineNotInstalledEvent = "magazine_not_installed";

    // In-memory caches.
    public static final HashSet<String> bookmarkedIds = new HashSet<>();
    public static final HashMap<String, Object> userCache = new HashMap<>();
    public static final ArrayList<Object> pendingRequests = new ArrayList<>();
    public static final ArrayList<Object> giftedArticles = new ArrayList<>();

    // Query parameter set to "false" on the magazine sites opened in the web view.
    public static String magazineWebViewParam = "header";

    private AppConfig() {
    }

    // Writes a point in time (milliseconds) as a user-facing date.
    public static final class TimeFormatter {
        public String formatDuration(long millis) {
            return dateFormatter.format(new Date(millis));
        }
    }

    // Makes the given configuration the one read under every name.
    public static void install(Configuration loaded) {
        configuration = loaded;
        settings = loaded;
        remoteSettings = loaded;
        remoteConfig = loaded;
        versionInfo = loaded;
        features = loaded;
        config = loaded;
        cacheConfig = loaded;
        readingConfig = loaded;
        retentionSettings = loaded;
        subscriptionConfig = loaded;
        appInfo = loaded;
        instance = loaded;
        current = loaded;
    }

    // Sets the signed-in user under every name (null signs out).
    public static void setAccount(Account user) {
        currentUser = user;
        account = user;
        currentAccount = user;
    }

    // The saved newsletter catalog with the user's subscription flags (NewsletterWorker).
    public static NewsletterData newsletterData;
    // The image loaders that the widgets use (null until the app sets them).
    public static v16 picasso;
    public static ImageCacheHolder imageCache;
}
