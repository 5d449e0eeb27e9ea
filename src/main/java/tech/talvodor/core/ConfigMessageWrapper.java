/*
 * Wraps an i6c message by passing it unchanged to BaseHandler.
 */
package tech.talvodor.core;

import tech.talvodor.core.i6c;

public final class ConfigMessageWrapper extends BaseHandler {
    public ConfigMessageWrapper(i6c message) {
        super(message);
    }
}
