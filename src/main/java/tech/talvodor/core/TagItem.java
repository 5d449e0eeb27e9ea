/*
 * Name, target, special type and id are fixed at construction, while blockTitle, position and
 * total stay open so a list can place the tag after building it. getAnalyticsBundle turns those
 * values into the parameters of the tap event.
 */
package tech.talvodor.core;

import android.os.Bundle;

/**
 * A tag (topic, place, person) shown as a chip; a tap opens its target link. blockTitle, position
 * and total say where it was shown, for the tap's analytics event.
 */
public final class TagItem {
    private final String name;
    private final String target;
    private final String specialType;
    private final long id;
    private String blockTitle;
    /**
     * Position and total are Integer so that null can mean "not known", which leaves the key out
     * of the bundle.
     */
    private Integer position;
    private Integer total;

    public TagItem(String name, String target, String specialType, long id, String blockTitle, Integer position, Integer total) {
        this.name = name;
        this.target = target;
        this.specialType = specialType;
        this.id = id;
        this.blockTitle = blockTitle;
        this.position = position;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    public String specialType() {
        return specialType;
    }

    public long getId() {
        return id;
    }

    /**
     * The int is boxed, so once this is set the field can't go back to null.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Has the same effect as setTotal.
     */
    public void setTotalCount(int total) {
        this.total = total;
    }

    public Bundle getAnalyticsBundle() {
        Bundle bundle = new Bundle();
        // The id is sent as text, so 42 becomes "42".
        bundle.putString("item_id", String.valueOf(id));
        bundle.putString("item_name", name);
        // Optional keys are left out rather than sent with a default value.
        if (blockTitle != null) {
            bundle.putString("block_title", blockTitle);
        }
        if (position != null) {
            bundle.putInt("position", position);
        }
        if (total != null) {
            bundle.putInt("total", total);
        }
        return bundle;
    }
}
