package tech.talvodor.core;

import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Buttons of the notification history: kind 0 closes the screen, kind 1 turns notifications on,
 * asking for the system permission first while the system has them off.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final NotificationHistoryFragment fragment;
    public final byte kind;

    public HistoryClickListener(NotificationHistoryFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (kind == 0) {
            activity.onBackPressed();
        } else if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            PermissionHelper.request(fragment, "android.permission.POST_NOTIFICATIONS");
        } else {
            fragment.enableNotifications();
        }
    }
}
