/*
 * get returns the InstanceSupplier's instance field cast to RpcClient; that supplier is built
 * around an RpcClient created when the class initialises.
 */
package tech.talvodor.core;

public final class RpcSingleton implements Supplier {
    public static final RpcSingleton INSTANCE = new RpcSingleton();
    public final InstanceSupplier supplier = new InstanceSupplier(new RpcClient());

    public RpcSingleton() {
    }

    @Override
    public final Object get() {
        return (RpcClient) this.supplier.instance;
    }
}
