/*
 * Runs a service request as a Callable. Each call reads the controller from the owner at call
 * time, calls checkInitialized on it, and then returns the result of handling the stored extras
 * and request. Both type values take the same path.
 */
package tech.talvodor.core;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BundleCallable implements Callable {
    public final byte type;
    public final MessageData request;
    public final Bundle extras;
    public final ServiceHost owner;

    public BundleCallable(ServiceHost owner, MessageData request, Bundle extras, byte b) {
        this.type = b;
        this.request = request;
        this.extras = extras;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                ServiceController d = this.owner.controller;
                d.checkInitialized();
                return d.handle(this.extras, this.request);
            }
            default: {
                ServiceController d = this.owner.controller;
                d.checkInitialized();
                return d.handle(this.extras, this.request);
            }
        }
    }
}
