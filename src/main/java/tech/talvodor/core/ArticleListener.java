package tech.talvodor.core;

/**
 * Marks the screens that take part in the home list's article tour: the main activity and the
 * home list itself.
 */
public interface ArticleListener {
}
