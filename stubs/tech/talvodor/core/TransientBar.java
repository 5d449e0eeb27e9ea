// Stands in for Material's renamed BaseTransientBottomBar: hands on to the real one.
package tech.talvodor.core;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public abstract class TransientBar extends BaseTransientBottomBar<TransientBar> {
    public final ViewGroup barView;
    public final ViewGroup view;
    public boolean hasAction;
    public final BarCallback managerCallback = new BarCallback(this);

    protected TransientBar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(parent, content, contentViewCallback);
        this.barView = (ViewGroup) getView();
        this.view = this.barView;
    }

    /**
     * The event argument is ignored here; Material's dismiss() always reports a manual dismissal.
     */
    public void dismiss(int event) {
        dismiss();
    }
}
