package tech.talvodor.core;

/** A screen that shows articles and reports its title and path when it comes into view. */
public interface ArticleListener {
    default void updateTitle() {
    }
}
