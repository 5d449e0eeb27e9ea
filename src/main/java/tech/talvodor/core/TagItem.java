package tech.talvodor.core;

import android.os.Bundle;

/**
 * A tag shown as a chip (tag sliders of the home blocks, tag suggestions of the search): its name,
 * the deep link it opens, the block it belongs to, its place in the block and the block's tag
 * count.
 */
public final class TagItem {
    private final String name;
    private final String target;
    private final String blockName;
    private final int position;
    private int totalCount;

    public TagItem(String name, String target, String blockName, int position) {
        this.name = name;
        this.target = target;
        this.blockName = blockName;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    public String getBlockName() {
        return blockName;
    }

    public int getPosition() {
        return position;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    // The tap event's parameters.
    public Bundle getAnalyticsBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("tag_name", name);
        bundle.putString("block_name", blockName);
        bundle.putInt("tag_position", position);
        bundle.putInt("tag_count", totalCount);
        return bundle;
    }
}
