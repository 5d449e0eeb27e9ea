package tech.talvodor.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu last fetched from the server: its bottom bar entries and its sections, kept in memory
 * and read back from the copy MenuWSWorker saves.
 */
public final class Store {
    public static final Store instance = new Store();

    private final ArrayList all = new ArrayList();
    private final ArrayList sections = new ArrayList();

    private Store() {
    }

    /** Replaces the stored entries and sections with the given ones. */
    public synchronized void update(List allWidgets, List widgets) {
        all.clear();
        all.addAll(allWidgets);
        sections.clear();
        sections.addAll(widgets);
    }

    public synchronized List getAll() {
        return new ArrayList(all);
    }

    public synchronized List getSections() {
        return new ArrayList(sections);
    }

    /** The bottom bar entries, as the main screen reads them. */
    public synchronized List<IconItem> bottomBarItems() {
        return new ArrayList<IconItem>(all);
    }

    /** Fills an empty store from the menu MenuWSWorker saved on an earlier run; an unreadable copy leaves it empty. */
    public synchronized void restore(Context context) {
        String raw = context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                .getString("com.obvizo.jandroid.data.all_menu_raw", null);
        if (!all.isEmpty() || raw == null || raw.isEmpty()) {
            return;
        }
        try {
            TabBarConfig menu = AppConfig.gson.fromJson(raw, TabBarConfig.class);
            if (menu != null) {
                update(menu.getWidgets(context), menu.getSections());
            }
        } catch (RuntimeException unreadable) {
            // the menu work fills the store instead
        }
    }
}
