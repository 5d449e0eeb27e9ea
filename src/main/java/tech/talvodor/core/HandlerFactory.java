/*
 * Returns a new HandlerViewModel on every call and ignores the model key and creation arguments.
 */
package tech.talvodor.core;

public final class HandlerFactory implements ViewModelFactory {
    @Override
    public final ViewModelBase create(ModelKey modelClass, CreationArgs extras) {
        return new HandlerViewModel();
    }
}
