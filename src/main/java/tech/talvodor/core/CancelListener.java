/*
 * Dismisses whichever dialog the click came from; the stored kind byte does not change this
 * behavior.
 */
package tech.talvodor.core;

import android.content.DialogInterface;

/**
 * A dialog's cancel button: closes the dialog.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public CancelListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
