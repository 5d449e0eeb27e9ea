package tech.talvodor.core;

import android.view.ViewTreeObserver;

/** Layout listener that places an onboarding step; the kind says which. 4: the home list's audio tour. */
public final class OnboardingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final byte kind;

    public OnboardingLayoutListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            default:
                ((HomeItemsFragment) target).showAudioOnboarding();
                return;
        }
    }
}
