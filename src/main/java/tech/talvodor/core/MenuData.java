package tech.talvodor.core;

import android.content.Context;

import com.obvizo.article.data.model.enums.DeepLinkType;
import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The menu the server sends, as Gson reads it: the drawer's sections and the bottom bar entries.
 * At most five valid bottom bar entries are kept; an entry needs a title and an action whose link
 * is of an allowed type.
 */
public final class MenuData {
    public static final Map<String, Integer> PREDEFINED_GFX = new HashMap<>();
    public static final List<DeepLinkType> ALLOWED_DEEP_LINKS = Arrays.asList(DeepLinkType.MENU, DeepLinkType.MAIN_HP, DeepLinkType.CATEGORY,
            DeepLinkType.ALL_COUNTRIES, DeepLinkType.SEARCH, DeepLinkType.MY_JA_SELECTION, DeepLinkType.INNER_HTTP, DeepLinkType.UNDEFINED_HTTP);
    public static final int MAX_ITEMS = 5;

    static {
        PREDEFINED_GFX.put("menu", R.drawable.menu);
        PREDEFINED_GFX.put("user-circle-gear", R.drawable.user_circle_gear);
        PREDEFINED_GFX.put("bookmark-empty", R.drawable.bookmark_empty);
        PREDEFINED_GFX.put("compass", R.drawable.compass);
        PREDEFINED_GFX.put("eye", R.drawable.eye);
        PREDEFINED_GFX.put("globe-simple", R.drawable.globe_simple);
        PREDEFINED_GFX.put("home-simple", R.drawable.home_simple);
        PREDEFINED_GFX.put("ja-monogram", R.drawable.ja_monogram);
        PREDEFINED_GFX.put("bank", R.drawable.bank);
        PREDEFINED_GFX.put("search", R.drawable.search);
        PREDEFINED_GFX.put("tar-monogram", R.drawable.tar_monogram);
    }

    private List<MenuItem> sections;
    private List<TabbarItem> tabbar_items;

    public ArrayList<MenuItem> getSections() {
        return sections != null ? new ArrayList<>(sections) : new ArrayList<>();
    }

    public ArrayList<IconItem> getWidgets(Context context) {
        ArrayList<IconItem> widgets = new ArrayList<>();
        if (tabbar_items != null) {
            for (TabbarItem item : tabbar_items) {
                IconItem widget = item != null ? item.toIconItem(context) : null;
                if (widget != null && widgets.size() < MAX_ITEMS) {
                    widgets.add(widget);
                }
            }
        }
        return widgets;
    }

    /** One bottom bar entry: a known icon name gives a drawable, an http icon is kept as a path. */
    public static final class TabbarItem {
        private String title;
        private String icon;
        private String action;
        private boolean disableTint;

        public IconItem toIconItem(Context context) {
            if (title == null || title.isEmpty() || action == null || action.isEmpty()) {
                return null;
            }
            DeepLinkTarget target = DeepLinkParser.parse(context, action);
            int gfxId = -1;
            String gfxPath = null;
            if (icon != null && !icon.isEmpty() && PREDEFINED_GFX.containsKey(icon)) {
                gfxId = PREDEFINED_GFX.get(icon);
            } else if (icon != null && icon.startsWith("http")) {
                gfxPath = icon;
            }
            if (target == null || !ALLOWED_DEEP_LINKS.contains(target.getDeepLinkType())) {
                return null;
            }
            if (target.getDeepLinkType() == DeepLinkType.MAIN_HP) {
                // The main home opens as its category page.
                target = new DeepLinkTarget(DeepLinkType.CATEGORY, target.getOriginalUrl(), null, 3111696L);
            }
            return new IconItem(title, gfxId, gfxPath, disableTint, target);
        }
    }
}
