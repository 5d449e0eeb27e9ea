package tech.talvodor.core;

import android.view.View;

/** The chosen categories list's buttons, by kind: 0 remove the row, 1 open the choice screen. */
public final class SelectedCategoryClickListener implements View.OnClickListener {
    public final MyCategoriesSelectedFragment fragment;
    public final SectionItem item;
    public final byte kind;

    public SelectedCategoryClickListener(MyCategoriesSelectedFragment fragment, SectionItem item, byte kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            fragment.removeSection(item);
        } else {
            fragment.openChoose();
        }
    }
}
