/*
 * Handles taps on the home fragment's subscription controls, with the action byte choosing the
 * behavior. Action 0 logs a promo-tap event to both analytics paths and opens the new-subscription
 * screen. Any other action opens account management for a signed-in user and the login screen
 * otherwise.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvizo.article.ui.activities.ManageAccountActivity;
import com.obvizo.base.ui.activities.LoginActivity;
import com.obvizo.hp.ui.activities.NewSubscriptionActivity;

import java.util.ArrayList;
import androidx.fragment.app.FragmentActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    // 0 opens the subscription screen, any other value signs in or opens the account
    public final byte action;
    public final HpFragment fragment;

    public SubscriptionClickListener(HpFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        HpFragment fragment = this.fragment;
        switch (action) {
            case 0:
                {
                    AnalyticsLogger.logEvent("subscription_promo_tap", null);
                    CompassHolder.recordEvent("subscription_promo_tap");
                    // Both events are logged even when the fragment has no activity; only the
                    // screen launch is skipped then.
                    Context activity = fragment.getActivity();
                    if (activity != null) {
                        FragmentActivity hostActivity = fragment.getActivity();
                        ArrayList entries = NewSubscriptionActivity.gfxResIds;
                        Intent intent = new Intent(hostActivity, NewSubscriptionActivity.class);
                        intent.setAction("android.intent.action.VIEW");
                        // This intent is started from the fragment's activity with the
                        // multiple-task flag and a VIEW action.
                        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        activity.startActivity(intent);
                    }
                    return;
                }
            default:
                {
                    Context activity = fragment.getActivity();
                    // The sign-in check runs before the null test, so it receives whatever
                    // getActivity returned.
                    if (PremiumUtils.isSignedIn(activity)) {
                        if (activity != null) {
                            activity.startActivity(new Intent(activity, ManageAccountActivity.class));
                        }
                    } else {
                        // The login intent is built before the null check, but it is started only
                        // when an activity is present.
                        Intent intent = new Intent(activity, LoginActivity.class);
                        if (activity != null) {
                            activity.startActivity(intent);
                        }
                    }
                    return;
                }
        }
    }
}
