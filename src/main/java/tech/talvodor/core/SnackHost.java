package tech.talvodor.core;

/**
 * An activity that can show a snack bar message.
 */
public interface SnackHost {
    void showSnack(String message, ToastStyle style);
}
