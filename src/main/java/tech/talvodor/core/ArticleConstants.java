package tech.talvodor.core;

import com.obvizo.jandroid.data.widgets.WidgetFlipper;
import com.obvizo.jandroid.data.widgets.WidgetList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

// Shared values of the article part: widget kinds, category keys, store prices,
// onboarding and audio player state.
public final class ArticleConstants {
    // Category keys whose request parameter is the key with the category id as value.
    public static final String[] KEYS = {"geozone", "topic", "tag", "authors"};
    // Whether those categories are fetched through the listing endpoint.
    public static boolean enabled = true;

    // The home page category that widgets show.
    public static long categoryId = 3111696L;
    // The widget providers and their analytics labels, index for index.
    public static final Class[] widgetClasses = {WidgetFlipper.class, WidgetList.class};
    public static final String[] widgetLabels = {"flipper", "list"};

    public static Locale locale = Locale.FRANCE;

    // Store prices by key ("<period>_base_price", "lowest_price", ...) and the offers found.
    public static final HashMap<String, String> prices = new HashMap<>();
    public static final ArrayList<String> offerLabels = new ArrayList<>();

    // Onboarding tour.
    public static boolean isReady;
    public static boolean pendingRequest;
    public static boolean audioTourEnabled;
    public static boolean onboardingDone;
    public static boolean onboardingFinished;

    // Audio player: the article being played and where.
    public static String currentArticleId = "";
    public static long currentPosition;
    public static String playingArticleId = "";
    public static long playingDuration;

    private ArticleConstants() {
    }
}
