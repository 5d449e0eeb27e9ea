package tech.talvodor.core;

/** A row of the my-categories lists: 1 header, 2 a chosen category, 3 a category to add. */
public final class SectionItem {
    public final int viewType;
    public final String header;
    public final MyCategory category;

    public SectionItem(int viewType, String header, MyCategory category) {
        this.viewType = viewType;
        this.header = header;
        this.category = category;
    }
}
