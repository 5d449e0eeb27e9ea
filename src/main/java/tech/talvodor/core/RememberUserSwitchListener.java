package tech.talvodor.core;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.onesignal.OneSignal;

/**
 * The notifications switch of the settings. Turning it on while the system blocks the app's
 * notifications stores the wish, puts the switch back off and asks for the push permission.
 */
public final class RememberUserSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final byte kind;

    public RememberUserSwitchListener(SettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AnalyticsLogger.logEvent(isChecked ? "notification_subscription" : "notification_unsubscription", null);
        FragmentActivity activity = fragment.getActivity();
        if (isChecked && activity != null && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            activity.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE).edit()
                    .putBoolean("com.obvizo.jandroid.settings.notifications", true).apply();
            buttonView.setChecked(false);
            OneSignal.promptForPushNotifications();
        }
    }
}
