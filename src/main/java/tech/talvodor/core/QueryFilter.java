/*
 * Single-method contract turning a FilterInput into a FilterResult.
 */
package tech.talvodor.core;

public interface QueryFilter {
    FilterResult filter(FilterInput input);
}
