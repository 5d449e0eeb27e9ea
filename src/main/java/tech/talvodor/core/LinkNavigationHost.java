package tech.talvodor.core;

/**
 * An activity that opens app links and inner category screens.
 */
public interface LinkNavigationHost {
    void openDeepLink(String deepLink, boolean isInternal);

    void openInnerCategory(String path, String title);
}
