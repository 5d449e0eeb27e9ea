/*
 * Single-method predicate deciding whether a given object passes.
 */
package tech.talvodor.core;

public interface ObjectFilter {
   boolean test(Object value);
}
