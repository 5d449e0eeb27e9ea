/*
 * RecyclerView scroll callbacks with empty defaults, so subclasses override only what they need.
 */
package tech.talvodor.common;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
