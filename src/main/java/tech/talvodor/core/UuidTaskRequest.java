/*
 * Task request built from a UUID, an ar8 spec and a set, all passed straight to TaskRequest.
 */
package tech.talvodor.core;

import java.util.Set;
import java.util.UUID;

import tech.talvodor.core.ar8;

public final class UuidTaskRequest extends TaskRequest {
    public UuidTaskRequest(UUID uuid, ar8 workSpec, Set set) {
        super(uuid, workSpec, set);
    }
}
