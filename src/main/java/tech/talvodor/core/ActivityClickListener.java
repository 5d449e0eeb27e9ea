package tech.talvodor.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvizo.base.utils.BaseActivityHelper;
import com.obvizo.hp.ui.activities.NewSubscriptionActivity;

/**
 * Clicks of the subscription screen: kind 0 opens the online subscription page in the browser,
 * kind 1 closes the screen, kind 2 opens the login screen.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final NewSubscriptionActivity activity;
    public final byte kind;

    public ActivityClickListener(NewSubscriptionActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.subscriptionConfig.getOnlineUrl())));
                return;
            case 1:
                activity.finish();
                return;
            default:
                BaseActivityHelper.INSTANCE.openLoginActivity(activity);
        }
    }
}
