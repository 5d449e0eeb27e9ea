/*
 * Holds the help screen's views as final fields, all filled by the constructor, so callers reach
 * them without further lookups.
 */
package tech.talvodor.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

/**
 * The views of the help screen (layout fragment_help).
 */
public final class ScrollController {
    /**
     * Kept as a plain View, though the constructor only accepts a CoordinatorLayout.
     */
    public final View root;
    public final LinearLayout cgvClickable;
    public final ImageView close;
    public final LinearLayout contactClickable;
    /**
     * environmentInfo and versionInfo are plain text views; nothing here fills them.
     */
    public final TextView environmentInfo;
    public final FrameLayout mainViewLayout;
    public final LinearLayout openSourceClickable;
    public final NestedScrollView scrollView;
    public final FrameLayout topBar;
    public final FrameLayout topBarLayout;
    public final TextView versionInfo;

    /**
     * Nothing is checked or looked up here: each argument goes straight into the field of the same
     * name, so a null passed in stays null.
     */
    public ScrollController(CoordinatorLayout root, LinearLayout cgvClickable, ImageView close, LinearLayout contactClickable, TextView environmentInfo, FrameLayout mainViewLayout, LinearLayout openSourceClickable, NestedScrollView scrollView, FrameLayout topBar, FrameLayout topBarLayout, TextView versionInfo) {
        this.root = root;
        this.cgvClickable = cgvClickable;
        this.close = close;
        this.contactClickable = contactClickable;
        this.environmentInfo = environmentInfo;
        this.mainViewLayout = mainViewLayout;
        this.openSourceClickable = openSourceClickable;
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.topBarLayout = topBarLayout;
        this.versionInfo = versionInfo;
    }
}
