/*
 * Handles taps on the menu's fixed rows. Each tap logs the row's label text through
 * DrawerFragment.logMenuItemTap, then asks the hosting activity, as a NavigationHost, to show the
 * matching screen. The kind given at construction picks the row, and any kind other than 0 to 3
 * takes the magazine branch.
 */
package tech.talvodor.core;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

/**
 * The fixed rows of the menu: kind 0 the account (login, or account management when signed in),
 * 1 search, 2 settings, 3 the notification history, 4 the magazine (its subscription screen
 * without premium access, the magazine app otherwise).
 */
public final class DrawerClickListener implements View.OnClickListener {
    public final DrawerFragment fragment;
    public final byte kind;

    public DrawerClickListener(DrawerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has a null activity, which fails this check too. In that case, or
        // with a host that is not a NavigationHost, the tap does nothing.
        if (!(activity instanceof NavigationHost)) {
            return;
        }
        NavigationHost host = (NavigationHost) activity;
        switch (kind) {
            case 0:
                // The signed-in state is read at tap time, so the same listener switches between
                // login and account management.
                if (AppConfig.account == null) {
                    // The logged label is the resolved string resource, so it follows the app's
                    // language.
                    DrawerFragment.logMenuItemTap(fragment.getString(R.string.new_login_connect));
                    host.navigateTo(Screen.LOGIN);
                } else {
                    DrawerFragment.logMenuItemTap(fragment.getString(R.string.new_menu_manage));
                    host.navigateTo(Screen.MANAGE_ACCOUNT);
                }
                break;
            case 1:
                DrawerFragment.logMenuItemTap(fragment.getString(R.string.new_my_ja_search_hint));
                host.navigateTo(Screen.SEARCH);
                break;
            case 2:
                DrawerFragment.logMenuItemTap(fragment.getString(R.string.new_menu_settings));
                host.navigateTo(Screen.SETTINGS);
                break;
            case 3:
                DrawerFragment.logMenuItemTap(fragment.getString(R.string.new_menu_notifications));
                host.navigateTo(Screen.NOTIFICATION_HISTORY);
                break;
            default:
                DrawerFragment.logMenuItemTap(fragment.getString(R.string.new_menu_magazine));
                // With premium access, only a MainActivity host opens the magazine app. Any other
                // host logs the tap and shows nothing.
                if (!AppHelpers.hasPremiumAccess()) {
                    host.navigateTo(Screen.MAGAZINE_SUBSCRIPTION);
                } else if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openMagazineApp();
                }
                break;
        }
    }
}
