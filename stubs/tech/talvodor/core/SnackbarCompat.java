// Stand-in for Material's Snackbar (renamed), handing on to a real Snackbar: view is its layout,
// hasAction whether an action is shown; updateAccessibilityTimeout and show show it.
package tech.talvodor.core;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCompat {
    public final Snackbar snackbar;
    public final ViewGroup view;
    public boolean hasAction;

    private SnackbarCompat(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.view = (ViewGroup) snackbar.getView();
    }

    public static SnackbarCompat make(View view, CharSequence text) {
        return new SnackbarCompat(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    public void show() {
        snackbar.show();
    }

    public void updateAccessibilityTimeout() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
