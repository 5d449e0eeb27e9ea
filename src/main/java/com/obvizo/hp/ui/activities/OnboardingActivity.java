/*
 * Hosts the onboarding flow in a single fragment container. On a fresh start it reads the saved
 * onboarding step from private preferences and adds the fragment for that step. The back button is
 * ignored, so the user cannot leave the flow by going back.
 */
package com.obvizo.hp.ui.activities;

import android.os.Bundle;

import com.obvizo.jandroid.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.CookieInfoFragment;
import tech.talvodor.core.OnboardingFragment;
import tech.talvodor.core.OnboardingStepFragment;
import tech.talvodor.core.WelcomeFragment;

public final class OnboardingActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // A recreated activity keeps the fragment the fragment manager restored.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Step 1 gives OnboardingStepFragment, 2 gives CookieInfoFragment and 3 gives
        // OnboardingFragment. Any other value, including the default 0 when nothing is stored,
        // gives WelcomeFragment.
        int nextEffect = getSharedPreferences("com.obvizo.jandroid.data", MODE_PRIVATE).getInt("com.obvizo.jandroid.data.onboarding_step", 0);
        // the stored onboarding step picks the fragment to show
        ft.add(R.id.fragment_container, nextEffect != 1 ? nextEffect != 2 ? nextEffect != 3 ? new WelcomeFragment() : new OnboardingFragment() : new CookieInfoFragment() : new OnboardingStepFragment(), null);
        // Unlike commit, this does not throw if the activity state has already been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Left empty so that back presses do nothing during onboarding.
     */
    @Override
    public final void onBackPressed() {
    }
}
