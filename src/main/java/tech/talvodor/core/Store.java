package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

/** The menu last fetched from the server: its bottom bar entries and its sections, kept in memory. */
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
}
