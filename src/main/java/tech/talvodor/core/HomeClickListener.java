package tech.talvodor.core;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obvizo.jandroid.ui.activities.MainActivity;

/**
 * Buttons of the home list's rows; the kind says which. 3: the magazine card opens the magazine
 * app; 4: the modify card opens the categories configuration; 5: the tags row's more button opens
 * the menu.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeItemsFragment fragment;
    public final byte kind;

    public HomeClickListener(HomeItemsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        switch (kind) {
            case 3:
                AnalyticsLogger.logEvent("digital_edition_promo_tap", null);
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openMagazineApp();
                }
                return;
            case 4:
                if (activity instanceof NavigationHost) {
                    ((NavigationHost) activity).openDestination(Screen.MY_JA_CONFIGURATION, null);
                }
                return;
            default:
                if (activity instanceof NavigationHost) {
                    ((NavigationHost) activity).openDestination(Screen.MENU, null);
                }
                return;
        }
    }
}
