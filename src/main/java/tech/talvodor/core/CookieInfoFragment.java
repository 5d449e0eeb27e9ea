package tech.talvodor.core;

import androidx.fragment.app.FragmentActivity;

/**
 * The onboarding step about cookies: the first tap on next (ClickDispatcher) shows the consent
 * notice, the next one advances to the following step.
 */
public final class CookieInfoFragment extends BaseFragment {
    public boolean noticeShown;

    /**
     * Stores the next onboarding step and shows it in place of this one.
     */
    public final void advance() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getSharedPreferences("com.obvizo.jandroid.data", android.content.Context.MODE_PRIVATE).edit()
                .putInt("com.obvizo.jandroid.data.onboarding_step", 3).apply();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(com.obvizo.jandroid.R.id.fragment_container, new OnboardingFragment())
                .commit();
    }
}
