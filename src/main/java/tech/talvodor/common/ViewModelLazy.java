/*
 * Lazily obtains a view model for the given class from a provider built from the store, factory
 * and extras producers, and caches it after the first successful lookup.
 */
package tech.talvodor.common;

public final class ViewModelLazy implements LazyValue {
    public ViewModelBase cachedViewModel;
    public final ValueProvider factoryProducer;
    public final ClassRef owner;
    public final ValueProvider producer;
    public final ValueProvider extrasProducer;

    public ViewModelLazy(ClassRef owner, ValueProvider producer, ValueProvider factoryProducer, ValueProvider extrasProducer) {
        this.owner = owner;
        this.producer = producer;
        this.factoryProducer = factoryProducer;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final Object getValue() {
        ViewModelBase viewModelBase = this.cachedViewModel;
        // The producers run only on a call that finds no cached model, and later calls return the
        // cached one.
        if (viewModelBase == null) {
            ModelProvider provider = new ModelProvider((ModelStore) this.producer.invoke(), (ModelFactory) this.factoryProducer.invoke(), (ModelExtras) this.extrasProducer.invoke());
            String b = this.owner.getQualifiedName();
            if (b != null) {
                // The key is the default-key prefix plus the class's qualified name, so each class
                // maps to one entry in the store, and classes without a qualified name are
                // rejected.
                return this.cachedViewModel = provider.get(this.owner, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(b));
            }
            Diagnostics.argumentError("Local and anonymous classes can not be ViewModels");
        }
        return viewModelBase;
    }
}
