package tech.talvodor.core;

/**
 * The first onboarding screen; its call to action (ClickDispatcher) stores step 1 and shows the
 * next step.
 */
public final class WelcomeFragment extends BaseFragment {
}
