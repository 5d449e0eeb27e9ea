package tech.talvodor.core;

import android.os.Bundle;

/**
 * The last onboarding step: its button (ClickDispatcher) marks onboarding as fully displayed and
 * opens either the top stories category (returnToMain) or the main screen.
 */
public final class OnboardingFragment extends BaseFragment {
    public boolean returnToMain;

    @Override
    public void restoreState(Bundle savedInstanceState) {
        this.returnToMain = savedInstanceState != null && savedInstanceState.getBoolean("return_to_main");
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putBoolean("return_to_main", this.returnToMain);
    }
}
