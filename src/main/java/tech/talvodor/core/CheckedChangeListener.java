package tech.talvodor.core;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obvizo.article.data.work.newsletter.GetNewsletterStatusWorker;
import com.obvizo.article.data.work.newsletter.NewsletterChangeWorker;

/**
 * The switch of a newsletter block in an article: the item's flag is set, then the newsletter
 * data is saved and sent to the server (as the account screen's newsletter rows do).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;
    public final String source;
    public final NewsletterItem item;

    public CheckedChangeListener(View view, String source, NewsletterItem item) {
        this.view = view;
        this.source = source;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (item.isSubscribed() == isChecked) {
            return;
        }
        item.setSubscribed(isChecked);
        save(button.getContext());
    }

    /** Saves the newsletter data and sends the subscribed newsletters to the server. */
    public static void save(Context context) {
        WorkManager manager = WorkManager.getInstance(context);
        manager.enqueue(OneTimeWorkRequest.from(GetNewsletterStatusWorker.class));
        manager.enqueue(OneTimeWorkRequest.from(NewsletterChangeWorker.class));
    }
}
