package tech.talvodor.core;

/**
 * An activity that can show a short message in its own toast style.
 */
public interface MessageHost {
    void showMessage(String message, ToastStyle style);
}
