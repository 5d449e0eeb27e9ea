package tech.talvodor.core;

import android.view.View;
import android.widget.TextView;

import com.obvizo.jandroid.R;

/**
 * Work run on a row after its layout; the kind says which. 0: the author header hides its
 * show-more when the bio fits in its lines.
 */
public final class ViewRunnable implements Runnable {
    public final View root;
    public final byte kind;

    public ViewRunnable(View root, byte kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                TextView bio = root.findViewById(R.id.author_real_bio);
                if (bio != null && bio.getLineCount() <= bio.getMaxLines()) {
                    root.findViewById(R.id.fading_bottom_author_real_bio_show_more).setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
