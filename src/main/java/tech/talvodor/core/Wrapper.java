/*
 * A BaseHandler built from a message, adding nothing beyond the base.
 */
package tech.talvodor.core;

public final class Wrapper extends BaseHandler {
    public Wrapper(i6c message) {
        super(message);
    }
}
