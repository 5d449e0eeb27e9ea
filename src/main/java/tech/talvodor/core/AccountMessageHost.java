package tech.talvodor.core;

/**
 * A screen that shows a message from its sign-in or account fragments on its main view.
 */
public interface AccountMessageHost {
    void showMessage(String text, ToastStyle style);
}
