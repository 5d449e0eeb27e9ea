package tech.talvodor.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvizo.base.ui.activities.CreateAccountActivity;
import com.obvizo.base.ui.activities.LoginActivity;

/**
 * Buttons of the screen shown after a purchase without an account; the kind says which: 0 close,
 * 1 skip, 2 log in, 3 create an account.
 */
public final class ChooseClickListener implements View.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public ChooseClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            case 3:
                activity.startActivity(new Intent(activity, CreateAccountActivity.class));
                activity.finish();
                return;
            default:
                activity.finish();
        }
    }
}
