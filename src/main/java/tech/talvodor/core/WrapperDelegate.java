/*
 * BaseHandler subclass that only passes its i6c argument to the superclass constructor.
 */
package tech.talvodor.core;

import tech.talvodor.core.i6c;

public final class WrapperDelegate extends BaseHandler {
    public WrapperDelegate(i6c message) {
        super(message);
    }
}
