/*
 * Draws section headers into a RecyclerView: getItemOffsets reserves 40dp above each row that
 * starts a section, and onDraw writes the section's label into that gap. Both rely on
 * startsSection, so the adapter's dividerPositions, getSectionForPosition and items must agree on
 * where sections begin.
 */
package tech.talvodor.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Month headers of the bookmarks and reading history list: room above the first row of each
 * section of the ItemListAdapter, with the section's header text drawn in it.
 */
public final class HeaderItemDecoration extends RecyclerView.ItemDecoration {
    public final ItemListAdapter adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeaderItemDecoration(ItemListAdapter adapter) {
        this.adapter = adapter;
        paint.setColor(Color.DKGRAY);
    }

    private boolean startsSection(int position) {
        // Position 0 starts a section even when dividerPositions is empty.
        return position == 0 || adapter.dividerPositions.contains(Integer.valueOf(position));
    }

    private int headerHeight(View view) {
        // 40dp in pixels, rounded: at density 2.5 the gap is 100 px.
        return Math.round(40 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = headerHeight(view);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !startsSection(position)) {
                continue;
            }
            // The index is range-checked against items, so a negative or stale section draws
            // nothing instead of throwing.
            int section = (int) adapter.getSectionForPosition(position);
            if (section < 0 || section >= adapter.items.size()) {
                continue;
            }
            float density = child.getResources().getDisplayMetrics().density;
            paint.setTextSize(14 * density);
            // The baseline sits 14dp above the row's top, inside the 40dp gap, 16dp in from its
            // left; at density 2 that is 28 px up and 32 px in, with 28 px text.
            canvas.drawText(String.valueOf(adapter.items.get(section)), child.getLeft() + 16 * density, child.getTop() - 14 * density, paint);
        }
    }
}
