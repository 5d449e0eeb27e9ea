/*
 * Dialog fragment whose onCreateDialog returns a dialog assigned by the caller if there is one.
 * Otherwise it turns off dialog display and returns an empty AlertDialog, built once and cached.
 * Cancel events are passed to an optional listener.
 */
package tech.talvodor.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment extends BaseDialogFragment {
    /**
     * Optional listener; when it is null, cancel events are dropped.
     */
    public DialogInterface.OnCancelListener cancelListener;
    /**
     * Dialog the caller assigns before creation; when it is set, it is returned as is and dialog
     * display stays on.
     */
    public Dialog dialog;
    /**
     * Lazily built fallback; it is cached so later onCreateDialog calls reuse the same instance.
     */
    public AlertDialog alertDialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Runs only when no dialog was assigned, so the fragment stops showing itself as a
            // dialog.
            setShowsDialog(false);
            dialog = this.alertDialog;
            if (dialog == null) {
                Context context = getContext();
                // Fails before the builder runs if the fragment has no context.
                Checks.requireContext(context);
                AlertDialog alertDialogCreate = new AlertDialog.Builder(context).create();
                this.alertDialog = alertDialogCreate;
                dialog = alertDialogCreate;
            }
        }
        return dialog;
    }
}
