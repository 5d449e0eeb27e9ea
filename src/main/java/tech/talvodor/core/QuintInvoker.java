/*
 * Invoker variant taking five untyped arguments and returning an untyped result.
 */
package tech.talvodor.core;

public interface QuintInvoker extends Invoker {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
