/*
 * Maps each account-screen button to one action by its kind, all carried out on the stored
 * activity; the listener keeps no state beyond the activity and kind.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.view.View;

import com.obvizo.base.utils.BaseActivityHelper;
import com.obvizo.base.utils.UtilsBase;

/**
 * Buttons of the account entry screen, by kind: 0 close, 1 and 2 sign in, 3 create an account,
 * 4 subscribe.
 */
public final class GeneralAccountClickListener implements View.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public GeneralAccountClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 1 and 2 share one branch, and default catches kind 4 and every unlisted value, so
        // an unknown kind opens the subscription screen.
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
            case 2:
                BaseActivityHelper.INSTANCE.openLoginActivity(activity);
                return;
            case 3:
                BaseActivityHelper.INSTANCE.openCreateAccountActivity(activity);
                return;
            default:
                activity.startActivity(UtilsBase.INSTANCE.createSubscriptionActivityIntent(activity));
        }
    }
}
