/*
 * Leaves a 40 dp gap above each row that starts a section and paints that section's adapter item,
 * as text, in the gap. getItemOffsets and onDraw share startsSection and headerHeight, so the gap
 * and the text stay aligned.
 */
package tech.talvodor.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the day header above the first row of each section of an ItemListAdapter; the headers are
 * the adapter's items, one per section.
 */
public final class SectionDecoration extends RecyclerView.ItemDecoration {
    private final ItemListAdapter adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionDecoration(ItemListAdapter adapter) {
        this.adapter = adapter;
        paint.setColor(Color.DKGRAY);
    }

    /**
     * Position 0 always starts a section; any other starts one when its section differs from the
     * row above. Sections 0, 0, 1 give starts at 0 and 2.
     */
    private boolean startsSection(int position) {
        return position == 0 || (position > 0 && adapter.getSectionForPosition(position) != adapter.getSectionForPosition(position - 1));
    }

    private int headerHeight(View view) {
        // 40 dp in pixels, truncated: density 2.0 gives 80.
        return (int) (40 * view.getResources().getDisplayMetrics().density);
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
        float density = parent.getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * parent.getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !startsSection(position)) {
                continue;
            }
            int section = (int) adapter.getSectionForPosition(position);
            // The section number also indexes adapter.items; one out of range skips the text
            // rather than throwing.
            if (section < 0 || section >= adapter.items.size()) {
                continue;
            }
            // A third of the header height above the row's top: an 80 px header over a top of 200
            // puts the baseline near 173.3.
            float baseline = child.getTop() - headerHeight(child) / 3f;
            canvas.drawText(String.valueOf(adapter.items.get(section)), child.getLeft() + 16 * density, baseline, paint);
        }
    }
}
