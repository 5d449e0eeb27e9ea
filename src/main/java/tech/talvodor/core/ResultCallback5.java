package tech.talvodor.core;

import org.jetbrains.annotations.NotNull;

/**
 * Receives one result payload or a cancel call.
 */
public interface ResultCallback5 {
    void cancel();
    void onResult(@NotNull ResultPayload result);
}
