package tech.talvodor.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * View binding of fragment_newsletter_manage: the root, the close button, the list of groups and
 * the top bar.
 */
public final class FragmentNewsletterManageBinding {
    public final View root;
    public final ImageView close;
    public final LinearLayout mainViewLayout;
    public final FrameLayout topBarLayout;

    public FragmentNewsletterManageBinding(View root, ImageView close, LinearLayout mainViewLayout, FrameLayout topBarLayout, byte kind) {
        this.root = root;
        this.close = close;
        this.mainViewLayout = mainViewLayout;
        this.topBarLayout = topBarLayout;
    }
}
