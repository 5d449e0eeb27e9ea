package com.obvizo.hp.ui.activities;

import android.os.Bundle;

import com.obvizo.jandroid.R;

import tech.talvodor.core.cg0;
import androidx.fragment.app.FragmentManager;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.OnboardingSpecialFragment;

/**
 * Always shows the special fragment, whatever onboarding step is stored.
 */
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
        cg0 ft = new cg0(fm);
        ft.d(R.id.fragment_container, new OnboardingSpecialFragment(), null, 1);
        ft.j(true, true);
    }

    /**
     * Back presses are ignored here too.
     */
    @Override
    public final void onBackPressed() {
    }
}
