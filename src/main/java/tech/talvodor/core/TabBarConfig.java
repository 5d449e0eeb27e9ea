package tech.talvodor.core;

import com.obvizo.article.data.model.enums.DeepLinkType;
import android.content.Context;

import java.util.List;
import java.util.Map;

public final class TabBarConfig {

    public static final Marker DEFAULTS = new Marker(0);

    /**
     * Icon names shipped as bundled drawables; toNavItem looks here before building a URL.
     */
    public static final Map ICON_RESOURCES =
             ArrayUtil.mapOf(
                    new KeyValuePair("menu", 2131231545),
                    new KeyValuePair("user-circle-gear", 2131231833),
                    new KeyValuePair("bookmark-empty", 2131230895),
                    new KeyValuePair("compass", 2131231000),
                    new KeyValuePair("eye", 2131231128),
                    new KeyValuePair("globe-simple", 2131231151),
                    new KeyValuePair("home-simple", 2131231161),
                    new KeyValuePair("ja-monogram", 2131231380),
                    new KeyValuePair("bank", 2131230880),
                    new KeyValuePair("search", 2131231781),
                    new KeyValuePair("tar-monogram", 2131231827),
                    new KeyValuePair("abp-compass", 2131230841),
                    new KeyValuePair("abp-deal", 2131230842),
            new KeyValuePair("abp-favorite", 2131230843),new KeyValuePair("abp-home", 2131230844),
            new KeyValuePair("abp-menu", 2131230845),new KeyValuePair("abp-ranking", 2131230847),new KeyValuePair("abp-user", 2131230848));

    /**
     * Only targets of these deep link types become a tab item; any other type makes toNavItem
     * return null.
     */
    public static final List SUPPORTED_TYPES = ConstantTimeEquals.listOf(new DeepLinkType[]{DeepLinkType.MENU, DeepLinkType.MAIN_HP, DeepLinkType.CATEGORY, DeepLinkType.ALL_COUNTRIES, DeepLinkType.SEARCH, DeepLinkType.MY_JA_SELECTION, DeepLinkType.MY_JA_BOOKMARKS, DeepLinkType.ACCOUNT, DeepLinkType.INNER_HTTP, DeepLinkType.UNDEFINED_HTTP});

    private List<TabBarItem> tabbar_items;

    public static final class Marker {

        private Marker() {
        }

        /**
         * The int argument is ignored.
         */
        public Marker(int i) {
            this();
        }
    }

    public final class TabBarItem {

        private String action;
        private boolean disableTint;
        private String icon;
        private String title;

        /**
         * Returns null unless title and action are non-empty and the action resolves to a target
         * of a supported type.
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
                        // Both http and https values pass this prefix check and are used as the
                        // URL verbatim.
                        if (icon1 != null && StringExt.startsWith(icon1, "http", false)) {
                            iconUrl = this.icon;
                        } else {
                            String icon2 = this.icon;
                            // A bare name becomes a static asset URL, e.g. "star" gives
                            // .../icn/star.png; null or empty leaves no URL.
                            iconUrl = icon2 != null && icon2.length() > 0
                                    ? StringUtil.concat("https://static.example/mobile-app/common/icn/", this.icon, ".png") : null;
                        }
                        // -1 means no bundled resource applies, leaving iconUrl as the only icon
                        // source.
                        intValue = -1;
                    }
                    if (resolveUrlTarget != null) {
                        List list = TabBarConfig.SUPPORTED_TYPES;
                        if (list.contains(resolveUrlTarget.getDeepLinkType())) {
                            // A MAIN_HP target is swapped for a CATEGORY target that keeps the
                            // original URL.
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
