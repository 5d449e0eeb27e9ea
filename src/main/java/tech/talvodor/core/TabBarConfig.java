/*
 * Holds a navigation configuration of menu sections and bottom-bar tab items, and turns the tab
 * items into IconItem entries. Each TabBarItem needs a title and an action that resolves to a deep
 * link of a supported type. Its icon becomes either a bundled drawable looked up by name or a
 * remote image URL. getWidgets keeps the first MAX_ITEMS items that convert and drops the rest.
 */
package tech.talvodor.core;

import com.obvizo.article.data.model.enums.DeepLinkType;
import android.content.Context;

import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TabBarConfig {

    public static final Marker DEFAULTS = new Marker(0);

    /**
     * Icon names that map to bundled drawables; any name not listed here falls through to URL
     * loading in toNavItem.
     */
    public static final Map ICON_RESOURCES =
             MapHelpers.mapOf(
                    new KeyValuePair("menu", R.drawable.menu),
                    new KeyValuePair("user-circle-gear", R.drawable.user_circle_gear),
                    new KeyValuePair("bookmark-empty", R.drawable.bookmark_empty),
                    new KeyValuePair("compass", R.drawable.compass),
                    new KeyValuePair("eye", R.drawable.eye),
                    new KeyValuePair("globe-simple", R.drawable.globe_simple),
                    new KeyValuePair("home-simple", R.drawable.home_simple),
                    new KeyValuePair("ja-monogram", R.drawable.ja_monogram),
                    new KeyValuePair("bank", R.drawable.bank),
                    new KeyValuePair("search", R.drawable.search),
                    new KeyValuePair("tar-monogram", R.drawable.tar_monogram),
                    new KeyValuePair("abp-compass", R.drawable.abp_compass),
                    new KeyValuePair("abp-deal", R.drawable.abp_deal),
            new KeyValuePair("abp-favorite", R.drawable.abp_favorite),new KeyValuePair("abp-home", R.drawable.abp_home),
            new KeyValuePair("abp-menu", R.drawable.abp_menu),new KeyValuePair("abp-ranking", R.drawable.abp_ranking),new KeyValuePair("abp-user", R.drawable.abp_user));

    /**
     * Deep link types a tab may open; a target of any other type makes toNavItem return null.
     */
    public static final List SUPPORTED_TYPES = ListHelpers.listOf(new DeepLinkType[]{DeepLinkType.MENU, DeepLinkType.MAIN_HP, DeepLinkType.CATEGORY, DeepLinkType.ALL_COUNTRIES, DeepLinkType.SEARCH, DeepLinkType.MY_JA_SELECTION, DeepLinkType.MY_JA_BOOKMARKS, DeepLinkType.ACCOUNT, DeepLinkType.INNER_HTTP, DeepLinkType.UNDEFINED_HTTP});

    /** Tab items kept at most, as the bottom bar holds no more. */
    public static final int MAX_ITEMS = 5;

    /**
     * Either list may be null; both getters treat null as empty.
     */
    private List<MenuItem> sections;
    private List<TabBarItem> tabbar_items;

    public ArrayList<MenuItem> getSections() {
        // Returns a copy, so callers can change the list without altering this config.
        return sections != null ? new ArrayList<>(sections) : new ArrayList<>();
    }

    /** The valid tab items as bottom bar entries, at most MAX_ITEMS. */
    public ArrayList<IconItem> getWidgets(Context context) {
        ArrayList<IconItem> widgets = new ArrayList<>();
        if (tabbar_items != null) {
            for (TabBarItem item : tabbar_items) {
                IconItem widget = item != null ? item.toNavItem(context) : null;
                // The loop keeps running past the limit but adds nothing more; with seven valid
                // items only the first five are returned.
                if (widget != null && widgets.size() < MAX_ITEMS) {
                    widgets.add(widget);
                }
            }
        }
        return widgets;
    }

    /**
     * The int constructor ignores its argument and delegates to the private one; DEFAULTS holds
     * one instance.
     */
    public static final class Marker {

        private Marker() {
        }

        public Marker(int i) {
            this();
        }
    }

    /**
     * Non-static inner class, so each item belongs to an enclosing TabBarConfig instance.
     */
    public final class TabBarItem {

        private String action;
        private boolean disableTint;
        private String icon;
        private String title;

        /**
         * Returns null when the title or action is null or empty, when the action resolves to no
         * target, or when the target's type is not in SUPPORTED_TYPES.
         */
        public final IconItem toNavItem(Context context) {
            String title = this.title;
            if (title != null && title.length() > 0) {
                String action = this.action;
                if (action != null && action.length() > 0) {
                    DeepLinkTarget resolveUrlTarget = ContentHelper.resolveUrlTarget(context, this.action);
                    String icon = this.icon;
                    int intValue;
                    String iconUrl;
                    // Known icon names map to bundled drawables; anything else is loaded from a URL.
                    bundledIcon:
                    {
                        // A listed name such as "search" yields its drawable id and no URL.
                        if (icon != null && icon.length() > 0) {
                            Map map = TabBarConfig.ICON_RESOURCES;
                            if (map.containsKey(this.icon)) {
                                Object value = map.get(this.icon);
                                intValue = ((Number) value).intValue();
                                iconUrl = null;
                                break bundledIcon;
                            }
                        }
                        String icon1 = this.icon;
                        // An icon beginning with http is used as the URL itself; any other
                        // non-empty name becomes a static icon URL ending in .png, and a null or
                        // empty icon gives no URL. In all three cases the drawable id is -1.
                        if (icon1 != null && StringUtils.startsWith(icon1, "http", false)) {
                            iconUrl = this.icon;
                        } else {
                            String icon2 = this.icon;
                            iconUrl = icon2 != null && icon2.length() > 0
                                    ? StringUtils.concat("https://static.example/mobile-app/common/icn/", this.icon, ".png") : null;
                        }
                        intValue = -1;
                    }
                    if (resolveUrlTarget != null) {
                        List list = TabBarConfig.SUPPORTED_TYPES;
                        if (list.contains(resolveUrlTarget.getDeepLinkType())) {
                            // A main home page target is replaced by a CATEGORY target built on
                            // the same original URL; other supported targets pass through
                            // unchanged.
                            DeepLinkTarget target = resolveUrlTarget.getDeepLinkType() != DeepLinkType.MAIN_HP ? resolveUrlTarget : new DeepLinkTarget(DeepLinkType.CATEGORY, resolveUrlTarget.getOriginalUrl(), null, 3111696L);
                            return new IconItem(this.title, intValue, iconUrl, this.disableTint, target);
                        }
                    }
                }
            }
            return null;
        }

    }
}
