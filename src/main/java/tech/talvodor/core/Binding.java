/*
 * Pairs an owner with its current callback and attaches the initial callback to the owner while
 * constructing.
 */
package tech.talvodor.core;

public final class Binding {
    public final BindingOwner owner;
    public BindingCallback registered;

    public Binding(BindingOwner owner, BindingCallback initialCallback) {
        this.owner = owner;
        this.registered = initialCallback;
        owner.attach(initialCallback);
    }
}
