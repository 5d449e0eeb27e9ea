package tech.talvodor.core;

/**
 * The intro shown before an article list; its call to action (ClickDispatcher) opens the top
 * stories category and finishes the host.
 */
public final class ArticleIntroFragment extends BaseFragment {
}
