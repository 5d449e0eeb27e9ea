/*
 * Coroutine context element whose fold, get, minusKey and plus behave the same for every kind,
 * delegating to the operation or to ModuleLoader helpers; only getScale depends on kind.
 */
package tech.talvodor.core;

public final class ContextElementImpl implements CoroutineContextElement {
    /**
     * Shared instance with kind 0, so its getScale returns 0.
     */
    public static final ContextElementImpl KEY = new ContextElementImpl((byte) 0);
    public final byte kind;

    public ContextElementImpl(byte b) {
        this.kind = b;
    }

    @Override
    public final Object fold(Object initial, a13 operation) {
        switch (this.kind) {
            case 1:
                // The operation is called once with the accumulated value and this element, and
                // its result is returned unchanged.
                return operation.invoke(initial, this);
            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final ContextElement get(ContextKey key) {
        switch (this.kind) {
            case 1:
                return ModuleLoader.getElement(this, key);
            default:
                return ModuleLoader.getElement(this, key);
        }
    }

    @Override
    public final float getScale() {
        // Kind 0 gives a scale of 0; any other kind, such as 1, gives 1.0.
        switch (this.kind) {
            case 0:
                return 0F;
            default:
                return 1.0F;
        }
    }

    @Override
    public final ScopedContext minusKey(ContextKey key) {
        switch (this.kind) {
            case 1:
                return ModuleLoader.removeKey(this, key);
            default:
                return ModuleLoader.removeKey(this, key);
        }
    }

    @Override
    public final ScopedContext plus(ScopedContext context) {
        switch (this.kind) {
            case 1:
                return ModuleLoader.addContext(this, context);
            default:
                return ModuleLoader.addContext(this, context);
        }
    }
}
