/*
 * One listener serves buttons of two fragment types: onClick dispatches first on the runtime class
 * of target, then on kind, reaching the host activity through the fragment. A target of any other
 * class does nothing.
 */
package tech.talvodor.core;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obvizo.base.utils.UtilsBase;

/**
 * Click listener of fragments; the kind says which button. NewWebViewFragment: 0 closes the screen,
 * 1 shares the page's url. HomeItemsFragment: 0 opens the login, 1 the subscription offers, 2 loads
 * the new content.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public FragmentClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (target instanceof NewWebViewFragment) {
            NewWebViewFragment fragment = (NewWebViewFragment) target;
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            // Kinds other than 0 and 1 do nothing, and neither does kind 1 while the fragment's
            // url is null.
            if (kind == 0) {
                activity.finish();
            } else if (kind == 1 && fragment.url != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, fragment.url);
                activity.startActivity(Intent.createChooser(intent, null));
            }
        } else if (target instanceof HomeItemsFragment) {
            HomeItemsFragment fragment = (HomeItemsFragment) target;
            FragmentActivity activity = fragment.getActivity();
            // Kind 2 is checked before the activity, so the reload is scheduled and the banner
            // hidden even when the fragment has no activity.
            if (kind == 2) {
                // The new-content banner loads the category again at once and goes away.
                SectionWorkScheduler.schedule(fragment.categoryId, null, true, null, fragment.contentType, 24);
                fragment.hideHeadContent();
            } else if (activity == null) {
                return;
            } else if (kind == 1) {
                AnalyticsLogger.logEvent("subscription_promo_tap", null);
                activity.startActivity(UtilsBase.INSTANCE.createSubscriptionActivityIntent(activity));
            } else if (activity instanceof NavigationHost) {
                ((NavigationHost) activity).openDestination(Screen.LOGIN, null);
            }
        }
    }
}
