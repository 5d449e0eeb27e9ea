package tech.talvodor.core;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obvizo.base.utils.BaseActivityHelper;
import com.obvizo.base.utils.UtilsBase;

/**
 * The login block's buttons of the my-categories and bookmarks screens, by kind: 0 connect (login screen), 1
 * create an account, 2 subscribe.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public LoginClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = ((Fragment) target).getActivity();
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 0:
                if (activity instanceof NavigationHost) {
                    ((NavigationHost) activity).openDestination(Screen.LOGIN, null);
                }
                return;
            case 1:
                BaseActivityHelper.INSTANCE.openCreateAccountActivity(activity);
                return;
            default:
                activity.startActivity(UtilsBase.INSTANCE.createSubscriptionActivityIntent(activity));
        }
    }
}
