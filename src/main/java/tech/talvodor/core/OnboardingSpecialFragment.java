package tech.talvodor.core;

/**
 * The onboarding step that OnboardingSpecialFourActivity shows on its own, whatever step is stored.
 */
public final class OnboardingSpecialFragment extends BaseFragment {
}
