package tech.talvodor.core;

import com.obvizo.base.data.database.ArticleDatabaseContract;
import com.obvizo.jandroid.data.widgets.WidgetFlipper;
import com.obvizo.jandroid.data.widgets.WidgetList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

// Shared values of the article part: projections, widget kinds, category keys, store prices,
// onboarding and audio player state.
public final class ArticleConstants {
    // Every article column under its own name, for queries that project the whole row.
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<>();
    public static final HashMap<String, String> cache = new HashMap<>();
    public static final HashMap<String, String> DEFAULT_PARAMS = new HashMap<>();
    public static final HashMap<String, String> valuesMap = new HashMap<>();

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

    static {
        PROJECTION_MAP.put("_id", "_id");
        for (String[] column : ArticleDatabaseContract.ArticleEntry.INSTANCE.getCREATE_UPDATE_TABLE()) {
            PROJECTION_MAP.put(column[0], column[0]);
        }
    }

    private ArticleConstants() {
    }
}
