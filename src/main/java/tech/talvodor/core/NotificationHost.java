/*
 * Gives access to a context and a notification payload, with two preventDefault overloads.
 */
package tech.talvodor.core;

import android.content.Context;

public interface NotificationHost {
    Context getContext();

    NotificationPayload getNotification();

    void preventDefault();

    void preventDefault(boolean value);
}
