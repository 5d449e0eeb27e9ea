/*
 * Context of elements keyed by ContextKey, with lookup, folding, removal of one key and combining
 * with another context.
 */
package tech.talvodor.core;

public interface ScopedContext {
    Object fold(Object initial, FoldFunction operation);

    ContextElement get(ContextKey key);

    ScopedContext minusKey(ContextKey key);

    ScopedContext plus(ScopedContext context);
}
