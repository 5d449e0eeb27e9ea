package tech.talvodor.core;

import android.view.View;
import android.widget.AdapterView;

/**
 * The sort order of the search results: position 0 by relevance, 1 newest first. A change runs the
 * search again for a valid query.
 */
public final class SortSelectListener implements AdapterView.OnItemSelectedListener {
    public final SearchFragment fragment;
    public final byte kind;

    public SortSelectListener(SearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean newest = position == 1;
        if (newest != fragment.sortByNewest) {
            fragment.sortByNewest = newest;
            if (fragment.isQueryValid()) {
                fragment.search(true);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
