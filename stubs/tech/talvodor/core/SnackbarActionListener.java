// Stand-in for Material Snackbar's action click wrapper (renamed): runs the action, then dismisses
// the snackbar.
package tech.talvodor.core;

import android.view.View;

public final class SnackbarActionListener implements View.OnClickListener {
    public final SnackbarCompat snackbar;
    public final View.OnClickListener listener;
    public final int kind;

    public SnackbarActionListener(SnackbarCompat snackbar, View.OnClickListener listener, int kind) {
        this.snackbar = snackbar;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        snackbar.dismiss();
    }
}
