/*
 * Supplies one kind of object per instance, chosen by the byte type and built from the owner
 * module's context and config. Types 0, 3 and 4 construct a new object on every get call. Types 1,
 * 2 and 5 return the context, the activity reference or a resolved string, each after a
 * NullGuard.requireNonNull check. Any other type returns the owner's stored instance.
 */
package tech.talvodor.core;

import android.content.Context;

public final class ObjectFactory implements ValueProvider {
    public final byte type;
    public final ProviderModule owner;

    public ObjectFactory(ProviderModule owner, byte b) {
        this.type = b;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return new ContextService(this.owner.context, this.owner.config);
            case 1:
                Context b = this.owner.context;
                NullGuard.requireNonNull(b);
                return b;
            case 2:
                NullGuard.requireNonNull(this.owner.activityReference);
                return this.owner.activityReference;
            case 3:
                return new ContextTask(this.owner.context, (byte)5);
            case 4:
                return new ConfiguredService(this.owner.context, this.owner.config);
            case 5:
                // The string comes from the shared registry's resolver, using the owner's context
                // and config key.
                String j = ServiceRegistry.INSTANCE.infoResolver.resolve(this.owner.context, this.owner.config.key);
                NullGuard.requireNonNull(j);
                return j;
            default:
                return this.owner.instance;
        }
    }
}
