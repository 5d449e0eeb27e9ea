package tech.talvodor.core;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obvizo.article.data.work.newsletter.GetNewsletterStatusWorker;
import com.obvizo.article.data.work.newsletter.NewsletterChangeWorker;
import com.onesignal.OneSignal;

/**
 * Switches whose change is saved at once; the kind says which. 0: a newsletter row of the account
 * screen: the item's flag is set, then the newsletter data is saved and sent to the server.
 * 1: the notifications switch of the settings: turning it on while the system blocks the app's
 * notifications stores the wish, puts the switch back off and asks for the push permission.
 */
public final class InstantSaveSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final byte kind;

    public InstantSaveSwitchListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 0) {
            NewsletterItem item = (NewsletterItem) target;
            if (item.isSubscribed() == isChecked) {
                return;
            }
            item.setSubscribed(isChecked);
            WorkManager manager = WorkManager.getInstance(button.getContext());
            manager.enqueue(OneTimeWorkRequest.from(GetNewsletterStatusWorker.class));
            manager.enqueue(OneTimeWorkRequest.from(NewsletterChangeWorker.class));
        } else if (kind == 1) {
            AnalyticsLogger.logEvent(isChecked ? "notification_subscription" : "notification_unsubscription", null);
            FragmentActivity activity = ((SettingsFragment) target).getActivity();
            if (isChecked && activity != null && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                activity.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE).edit()
                        .putBoolean("com.obvizo.jandroid.settings.notifications", true).apply();
                // Put back off without this listener, so no unsubscription is logged for it.
                button.setOnCheckedChangeListener(null);
                button.setChecked(false);
                button.setOnCheckedChangeListener(this);
                OneSignal.promptForPushNotifications();
            }
        }
    }
}
