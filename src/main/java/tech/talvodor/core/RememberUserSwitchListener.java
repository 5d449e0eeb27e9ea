package tech.talvodor.core;

import android.widget.CompoundButton;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Switches whose change is saved at once; the kind says which. 0: a newsletter row of the account
 * screen: the item's flag is set, then the newsletter data is saved and sent to the server.
 */
public final class RememberUserSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Named rather than linked: the workers are in the article package.
    private static final String STATUS_WORKER = "com.obvizo.article.data.work.newsletter.GetNewsletterStatusWorker";
    private static final String CHANGE_WORKER = "com.obvizo.article.data.work.newsletter.NewsletterChangeWorker";

    public final Object target;
    public final byte kind;

    public RememberUserSwitchListener(Object target, byte kind) {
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
            enqueue(manager, STATUS_WORKER);
            enqueue(manager, CHANGE_WORKER);
        }
    }

    private static void enqueue(WorkManager manager, String name) {
        try {
            manager.enqueue(OneTimeWorkRequest.from(Class.forName(name).asSubclass(androidx.work.ListenableWorker.class)));
        } catch (ClassNotFoundException e) {
            // worker not in this build
        }
    }
}
