package tech.talvodor.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;

/**
 * Scroll listener of a horizontal list inside a home row; the kind says which. 1: a grid row
 * selects the dot of its first fully visible card; 2: a card row (nothing to follow).
 */
public final class HomeRecyclerCallback extends RecyclerView.OnScrollListener {
    public final Object target;
    public final byte kind;

    public HomeRecyclerCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (kind != 1) {
            return;
        }
        ViewGroup dots = (ViewGroup) target;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visible = layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() : RecyclerView.NO_POSITION;
        // With no card fully visible, the previous selection stays.
        if (visible != RecyclerView.NO_POSITION) {
            for (int i = 0; i < dots.getChildCount(); i++) {
                View dot = dots.getChildAt(i).findViewById(R.id.dot);
                if (dot != null) {
                    dot.setSelected(i == visible);
                }
            }
        }
    }
}
