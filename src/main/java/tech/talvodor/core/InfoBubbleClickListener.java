package tech.talvodor.core;

import android.view.View;

/** Closes the big player's info bubble when it is tapped. */
public final class InfoBubbleClickListener implements View.OnClickListener {
    public final byte kind;
    public final View rootView;

    public InfoBubbleClickListener(View rootView, byte kind) {
        this.rootView = rootView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
    }
}
