/*
 * Suspend-style fetch of parameters for an author and slug; it may throw FetchException.
 */
package tech.talvodor.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ParamsFetcher {
    @Nullable
    Object fetchParams(@NotNull String author,
                       @NotNull String slug,
                       @NotNull Continuation continuation) throws FetchException;
}
