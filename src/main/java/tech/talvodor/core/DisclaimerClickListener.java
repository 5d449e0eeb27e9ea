package tech.talvodor.core;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.Didomi;

/**
 * Click on the newsletter disclaimer of an article's newsletter block: shows the privacy
 * preferences (kind 2, the only kind used).
 */
public final class DisclaimerClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final byte kind;

    public DisclaimerClickListener(FragmentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 2) {
            Didomi.Companion.getInstance().showPreferences(activity);
        }
    }
}
