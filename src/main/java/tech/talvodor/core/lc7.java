package tech.talvodor.core;

/**
 * A screen that shows a message from its sign-in or account fragments on its main view.
 */
public interface lc7 {
    void d(String text, ToastStyle style);
}
