package tech.talvodor.core;

import android.view.View;

/**
 * The add and remove buttons of the my-categories choice lists, by kind: 0 remove and 1 add in
 * the main list, 2 add and 3 remove in the search results, which are then searched again.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final MyCategoriesChooseFragment fragment;
    public final SectionItem item;
    public final byte kind;

    public CategoryClickListener(MyCategoriesChooseFragment fragment, SectionItem item, byte kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.removeSection(item);
                return;
            case 1:
                fragment.addSection(item);
                return;
            case 2:
                fragment.addSection(item);
                fragment.filterItems();
                return;
            default:
                fragment.removeSection(item);
                fragment.filterItems();
        }
    }
}
