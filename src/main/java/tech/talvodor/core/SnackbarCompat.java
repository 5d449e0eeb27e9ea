/*
 * Snackbar built on TransientBar. make finds a parent view to host the bar, picks a layout from
 * the theme and sets the message. updateAccessibilityTimeout then works out a duration and passes
 * it to the shared BarManager, changing manager state only while it holds manager.lock.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.obvizo.jandroid.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarCompat extends TransientBar {
    public static final int[] ACTION_STYLE_ATTRS;
    public final AccessibilityManager accessibilityManager;
    public boolean touchExplorationEnabled;

    static {
        int[] styleAttrs = new int[2];
        styleAttrs[0] = R.attr.snackbarButtonStyle;
        styleAttrs[1] = R.attr.snackbarTextViewStyle;
        ACTION_STYLE_ATTRS = styleAttrs;
    }

    public SnackbarCompat(Context context, ViewGroup viewGroup, SnackbarContentLayout contentLayout, SnackbarContentLayout contentViewCallback) {
        super(context, viewGroup, contentLayout, contentViewCallback);
        // The accessibility service comes from the parent's context and is read later when the
        // timeout is computed.
        this.accessibilityManager = (AccessibilityManager) viewGroup.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static SnackbarCompat make(View view, CharSequence charSequence) {
        View vh = view;
        ViewGroup viewGroup = null;
        // Walks up the parents. A CoordinatorLayout, or a FrameLayout with the id 16908290, ends
        // the search at once. Any other FrameLayout is remembered and replaced by each higher one,
        // so the topmost FrameLayout reached is used when neither stop is found.
        while (true) {
            if (vh instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) vh;
                break;
            } else if ((vh instanceof FrameLayout) && vh.getId() == 16908290) {
                viewGroup = (ViewGroup) vh;
                break;
            } else {
                if (vh instanceof FrameLayout) {
                    viewGroup = (ViewGroup) vh;
                }
                if (vh != null) {
                    ViewParent parent = vh.getParent();
                    vh = parent instanceof View ? (View) parent : null;
                }
                if (vh == null) {
                    break;
                }
            }
        }
        // When no parent was found, make logs an error and returns null.
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            LayoutInflater inflate = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ACTION_STYLE_ATTRS);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            int layoutId;
            // If the theme lacks either the button style or the text style, the design layout is
            // used; the material layout is chosen only when both resolve.
            if (resourceId == -1 || resourceId2 == -1) {
                layoutId = R.layout.design_layout_snackbar_include;
            } else {
                layoutId = R.layout.mtrl_layout_snackbar_include;
            }
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflate.inflate(layoutId, viewGroup, false);
            SnackbarCompat compatSnackbar = new SnackbarCompat(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ViewGroup contentView = compatSnackbar.barView;
            ((SnackbarContentLayout) contentView.getChildAt(0)).getMessageView().setText(charSequence);
            return compatSnackbar;
        }
        Logger2.error("No suitable parent found from the given view. Please provide a valid view.");
        return null;
    }

    public final void updateAccessibilityTimeout() {
        BarManager manager = BarManager.getInstance();
        int duration = 0;
        AccessibilityManager mgr = this.accessibilityManager;
        // On Q and later the timeout comes from AccessibilityTimeouts with bits 3, plus 4 when
        // touchExplorationEnabled is set. Earlier releases use -2 only when both that field and
        // the system's touch exploration are on; otherwise the duration is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int flags = 0;
            if (this.touchExplorationEnabled) {
                flags = 4;
            }
            duration = AccessibilityTimeouts.getRecommendedTimeout(mgr, 3 | flags);
        } else {
            if (this.touchExplorationEnabled && mgr.isTouchExplorationEnabled()) {
                duration = -2;
            }
        }
        BarCallback locked = this.managerCallback;
        synchronized (manager.lock) {
            // If this bar is current, its duration is replaced, its pending messages are removed
            // and its timeout is scheduled again.
            if (manager.isCurrent(locked)) {
                BarRecord current = manager.currentRecord;
                current.duration = duration;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeout(manager.currentRecord);
                return;
            }
            BarRecord next = manager.nextRecord;
            // Otherwise the queued record is reused if it belongs to this callback, or else
            // replaced by a new one.
            if (!(next != null && next.callback.get() == locked)) {
                manager.nextRecord = new BarRecord(duration, locked);
            } else {
                manager.nextRecord.duration = duration;
            }
            BarRecord shown = manager.currentRecord;
            // The queued record is shown at once when nothing is current or when cancelRecord on
            // the current record returns false.
            if (shown == null || !manager.cancelRecord(shown, 4)) {
                manager.currentRecord = null;
                manager.showNextRecord();
            }
        }
    }
}
