package tech.talvodor.core;

/**
 * A category screen shown inside a host activity; its back button (ClickDispatcher) goes back.
 */
public final class CategoryFragment extends BaseFragment {
}
