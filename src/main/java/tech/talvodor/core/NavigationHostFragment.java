package tech.talvodor.core;

/**
 * A tab fragment with its own navigation: the main screen asks it to go back one step once no
 * overlay is left.
 */
public interface NavigationHostFragment {
    void popNavigation();
}
