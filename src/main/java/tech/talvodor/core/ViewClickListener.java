package tech.talvodor.core;

import android.view.View;
import android.widget.TextView;

import com.obvizo.jandroid.R;

/** Click on a part of a row; the kind says which. 1: the author header's show-more unfolds the whole bio. */
public final class ViewClickListener implements View.OnClickListener {
    public final View root;
    public final byte kind;

    public ViewClickListener(View root, byte kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                ((TextView) root.findViewById(R.id.author_real_bio)).setMaxLines(Integer.MAX_VALUE);
                root.findViewById(R.id.fading_bottom_author_real_bio_show_more).setVisibility(View.GONE);
                return;
        }
    }
}
