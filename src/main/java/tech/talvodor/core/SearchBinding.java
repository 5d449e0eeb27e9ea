package tech.talvodor.core;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The views of the search screen (layout fragment_search), set one by one after the lookups.
 */
public final class SearchBinding {
    public final int kind;
    public CoordinatorLayout root;
    public TextView cancelView;
    public EditText searchEditText;
    public FrameLayout loadingView;
    public Spinner sortSpinner;
    public FrameLayout topBarLayout;
    public FrameLayout topHeaderLayout;

    public SearchBinding(int kind) {
        this.kind = kind;
    }
}
