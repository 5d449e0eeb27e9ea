package tech.talvodor.core;

/**
 * A screen that waits for the consent notice: told when the notice is hidden.
 */
public interface NoticeHost {
    void onHidden();
}
