package tech.talvodor.core;

/**
 * The onboarding step shown after the welcome screen.
 */
public final class OnboardingStepFragment extends BaseFragment {
}
