/*
 * Suspend-style contract: each call takes a Continuation and returns a nullable Object.
 */
package tech.talvodor.core;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationProcessor {
    @Nullable
    Object process(@NotNull Continuation continuation);

    /**
     * Gets a notification payload and an int id along with the continuation.
     */
    @Nullable
    Object processNotification(@NotNull NotificationPayload notification, int id, @NotNull Continuation continuation);
}
