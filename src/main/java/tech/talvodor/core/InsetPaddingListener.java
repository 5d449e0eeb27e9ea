/*
 * Applies window insets as padding to views inside the captured root, with the mode byte choosing
 * which views get padded. Top bars get the inset's top value, while lists and bottom layouts get
 * its bottom value. Each setPadding call sets all four sides, so any side not named is reset to 0.
 * The insets are returned unchanged rather than consumed.
 */
package tech.talvodor.core;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.obvizo.jandroid.R;

public final class InsetPaddingListener implements OnApplyWindowInsetsListener {
    public final byte mode;
    /**
     * This is the root searched for padded children; the v argument of onApplyWindowInsets is not
     * used in its place.
     */
    public final View view;

    public InsetPaddingListener(View view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        View view = this.view;
        // Every case looks views up by id under the root. A missing id gives null, and setPadding
        // then throws NullPointerException.
        switch (this.mode) {
            case 0: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                view.findViewById(R.id.recyclerview).setPadding(0, 0, 0, bars.bottom);
                return windowInsets;
            }
            // Example: with top 63 and bottom 42, main_view_layout gets (0, 63, 0, 42),
            // bottom_bar_layout gets (0, 0, 0, 42) and article_progress_bar_layout gets (0, 63, 0,
            // 0).
            case 1: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.main_view_layout).setPadding(0, bars.top, 0, bars.bottom);
                view.findViewById(R.id.bottom_bar_layout).setPadding(0, 0, 0, bars.bottom);
                view.findViewById(R.id.article_progress_bar_layout).setPadding(0, bars.top, 0, 0);
                return windowInsets;
            }
            // Modes 2, 4, 6 and 8 pad only top_bar_layout, the same as the default branch.
            case 2: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                return windowInsets;
            }
            case 3: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.gift_article_main_layout).setPadding(0, 0, 0, bars.bottom);
                return windowInsets;
            }
            case 4: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                return windowInsets;
            }
            case 5: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.recyclerview).setPadding(0, 0, 0, bars.bottom);
                return windowInsets;
            }
            case 6: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                return windowInsets;
            }
            case 7: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.authors_items).setPadding(0, 0, 0, bars.bottom);
                return windowInsets;
            }
            case 8: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                return windowInsets;
            }
            // Both recycler and recycler_search get the bottom inset, so either list keeps its
            // last rows clear of it.
            case 9: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                view.findViewById(R.id.recycler).setPadding(0, 0, 0, bars.bottom);
                view.findViewById(R.id.recycler_search).setPadding(0, 0, 0, bars.bottom);
                return windowInsets;
            }
            case 10: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                view.findViewById(R.id.recycler).setPadding(0, 0, 0, bars.bottom);
                return windowInsets;
            }
            case 11: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                view.findViewById(R.id.recyclerview).setPadding(0, 0, 0, bars.bottom);
                return windowInsets;
            }
            case 12: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                view.findViewById(R.id.main_view_layout).setPadding(0, 0, 0, bars.bottom);
                return windowInsets;
            }
            case 13: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.text_size_main_view).setPadding(0, 0, 0, bars.bottom);
                return windowInsets;
            }
            // Reached by codes 14 and above and by negative bytes.
            default: {
                Insets bars = windowInsets.getInsets(519);
                view.findViewById(R.id.top_bar_layout).setPadding(0, bars.top, 0, 0);
                return windowInsets;
            }
        }
    }
}
