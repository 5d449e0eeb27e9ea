/*
 * Shows an alert saying a permission is unavailable and routes the user's answer to a
 * PermissionCallback. show fills the title and message resource formats with the given arguments.
 * It wires an open-settings button, a no button and cancel and dismiss listeners, and reports
 * onDecline itself if the window cannot show the dialog. The static helpers forward button, cancel
 * and dismiss events to the callback.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import java.util.Arrays;

public final class PermissionDialog {
   /**
    * Single shared instance; the private constructor stops any other from being made.
    */
   public static final PermissionDialog INSTANCE = new PermissionDialog();

   private PermissionDialog() {
   }

   public static void onNegativeClick(final PermissionCallback permissionCallback, final DialogInterface dialogInterface, final int which) {
      decline(permissionCallback, dialogInterface, which);
   }

   public static void onPositiveClick(final PermissionCallback permissionCallback, final DialogInterface dialogInterface, final int which) {
      accept(permissionCallback, dialogInterface, which);
   }

   private static final void decline(final PermissionCallback permissionCallback, final DialogInterface dialogInterface, final int which) {
      permissionCallback.getClass();
      permissionCallback.onDecline();
   }

   private static final void accept(final PermissionCallback permissionCallback, final DialogInterface dialogInterface, final int which) {
      permissionCallback.getClass();
      permissionCallback.onAccept();
   }

   /**
    * Cancelling the dialog is reported as onDecline.
    */
   private static final void cancel(final PermissionCallback permissionCallback, final DialogInterface dialogInterface) {
      permissionCallback.getClass();
      permissionCallback.onDecline();
   }

   /**
    * onDismiss is optional; Android fires the dismiss listener after any close, cancel included,
    * so it can run after onAccept or onDecline.
    */
   private static final void dismiss(final Invokable onDismiss, final DialogInterface dialogInterface) {
      if (onDismiss != null) {
         onDismiss.invoke();
      }
   }

   public final void show(final Activity activity, final String titleArg, final String messageArg, final PermissionCallback permissionCallback, final Invokable onDismiss) {
      activity.getClass();
      titleArg.getClass();
      messageArg.getClass();
      permissionCallback.getClass();
      final String titleFormat = activity.getString(R.string.permission_not_available_title);
      titleFormat.getClass();
      // Each format takes one argument; the one-element array is just the varargs for
      // String.format.
      final String title = String.format(titleFormat, Arrays.copyOf(new Object[] { titleArg }, 1));
      final String messageFormat = activity.getString(R.string.permission_not_available_message);
      messageFormat.getClass();
      final String message = String.format(messageFormat, Arrays.copyOf(new Object[] { messageArg }, 1));
      try {
         // Both buttons use PermissionDialogClickListener, told apart by kind 0 for the positive
         // button and 1 for the negative.
         new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.permission_not_available_open_settings_option, new PermissionDialogClickListener(permissionCallback, (byte) 0)).setNegativeButton(android.R.string.no, new PermissionDialogClickListener(permissionCallback, (byte) 1)).setOnCancelListener(dialogInterface -> cancel(permissionCallback, dialogInterface)).setOnDismissListener(dialogInterface -> dismiss(onDismiss, dialogInterface)).show();
      }
      catch (WindowManager.BadTokenException ex) {
         // BadTokenException means the activity's window cannot host the dialog, so the decline is
         // reported here rather than leaving the callback unanswered.
         AppLogger.log(LogSeverity.ERROR, "Alert dialog for Android settings was skipped because the activity was unavailable to display it.");
         permissionCallback.onDecline();
      }
   }

   public final void show(final Activity activity, final String titleArg, final String messageArg, final PermissionCallback permissionCallback) {
      activity.getClass();
      titleArg.getClass();
      messageArg.getClass();
      permissionCallback.getClass();
      // The four-argument form shows the same dialog with no dismiss action.
      this.show(activity, titleArg, messageArg, permissionCallback, null);
   }
}
