// Stand-in for Play Core's app update component under its renamed name: gives the manager
// provider.
package tech.talvodor.core;

public final class UpdateComponent {
    public final Object managerProvider;

    public UpdateComponent(UpdateModule module) {
        this.managerProvider = new UpdateManagerProvider(module);
    }
}
