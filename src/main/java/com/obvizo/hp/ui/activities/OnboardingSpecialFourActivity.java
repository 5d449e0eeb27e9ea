/*
 * Shows OnboardingSpecialFragment alone in the shared onboarding layout, adding it only on a fresh
 * start so that a restored instance is not duplicated. Back presses are ignored.
 */
package com.obvizo.hp.ui.activities;

import android.os.Bundle;

import com.obvizo.jandroid.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.OnboardingSpecialFragment;

public final class OnboardingSpecialFourActivity extends BaseActivity {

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
        ft.add(R.id.fragment_container, new OnboardingSpecialFragment(), null);
        // Commits without throwing even if the activity state was already saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Left empty so that back presses do nothing on this screen.
     */
    @Override
    public final void onBackPressed() {
    }
}
