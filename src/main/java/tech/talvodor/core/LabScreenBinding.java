/*
 * Holds the lab screen's root and nineteen child views, each typed by its widget class (ImageView,
 * FrameLayout, TextView or SwitchMaterial), so callers need no casts. All are set once by the
 * constructor.
 */
package tech.talvodor.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The views of the lab screen (layout fragment_lab).
 */
public final class LabScreenBinding {
    public final CoordinatorLayout rootView;
    public final ImageView close;
    public final FrameLayout labCreateAccountLayout;
    public final TextView labFavouriteClickable;
    /**
     * LabClickListener's actions 3 and 4 write the chosen option label into views with these same
     * names, labFlagsAccountDeletion and labFlagsFavourite. Each of the two has a separate
     * Clickable view beside it.
     */
    public final TextView labFlagsAccountDeletion;
    public final TextView labFlagsAccountDeletionClickable;
    public final TextView labFlagsFavourite;
    public final TextView labFlagsFavouriteClickable;
    /**
     * The two flag switches hold an on/off state, unlike the two text flags above, which show a
     * cycled label.
     */
    public final SwitchMaterial labFlagsMostReadSwitch;
    public final SwitchMaterial labFlagsReadGhostSwitch;
    public final TextView labLastArticlesClickable;
    public final TextView labLastReadClickable;
    public final TextView labMostReadArticlesClickable;
    public final TextView labMostReadArticlesNotificationClickable;
    public final TextView labMyJaClickable;
    public final TextView labNotificationHistoryClickable;
    public final TextView labSearchClickable;
    public final TextView labSubscriptionClickable;
    public final FrameLayout mainViewLayout;
    /**
     * This is the lab screen's top_bar_layout. InsetsListener's default branch, which covers kind
     * 28 (lab), gives it the system bars' top inset as padding.
     */
    public final FrameLayout topBarLayout;

    /**
     * The twenty parameters are positional, and many share the TextView type, so swapping two of
     * them still compiles. Keep the order identical to the field list.
     */
    public LabScreenBinding(CoordinatorLayout rootView, ImageView close, FrameLayout labCreateAccountLayout, TextView labFavouriteClickable, TextView labFlagsAccountDeletion, TextView labFlagsAccountDeletionClickable, TextView labFlagsFavourite, TextView labFlagsFavouriteClickable, SwitchMaterial labFlagsMostReadSwitch, SwitchMaterial labFlagsReadGhostSwitch, TextView labLastArticlesClickable, TextView labLastReadClickable, TextView labMostReadArticlesClickable, TextView labMostReadArticlesNotificationClickable, TextView labMyJaClickable, TextView labNotificationHistoryClickable, TextView labSearchClickable, TextView labSubscriptionClickable, FrameLayout mainViewLayout, FrameLayout topBarLayout) {
        this.rootView = rootView;
        this.close = close;
        this.labCreateAccountLayout = labCreateAccountLayout;
        this.labFavouriteClickable = labFavouriteClickable;
        this.labFlagsAccountDeletion = labFlagsAccountDeletion;
        this.labFlagsAccountDeletionClickable = labFlagsAccountDeletionClickable;
        this.labFlagsFavourite = labFlagsFavourite;
        this.labFlagsFavouriteClickable = labFlagsFavouriteClickable;
        this.labFlagsMostReadSwitch = labFlagsMostReadSwitch;
        this.labFlagsReadGhostSwitch = labFlagsReadGhostSwitch;
        this.labLastArticlesClickable = labLastArticlesClickable;
        this.labLastReadClickable = labLastReadClickable;
        this.labMostReadArticlesClickable = labMostReadArticlesClickable;
        this.labMostReadArticlesNotificationClickable = labMostReadArticlesNotificationClickable;
        this.labMyJaClickable = labMyJaClickable;
        this.labNotificationHistoryClickable = labNotificationHistoryClickable;
        this.labSearchClickable = labSearchClickable;
        this.labSubscriptionClickable = labSubscriptionClickable;
        this.mainViewLayout = mainViewLayout;
        this.topBarLayout = topBarLayout;
    }
}
