package tech.talvodor.core;

/**
 * Fields are final. The constructor order is timestamp, label, selected.
 */
public final class CategoryInfo {
    public final String label;
    public final boolean selected;
    public final long timestamp;

    public CategoryInfo(long timestamp, String label, boolean selected) {
        this.label = label;
        this.selected = selected;
        this.timestamp = timestamp;
    }
}
