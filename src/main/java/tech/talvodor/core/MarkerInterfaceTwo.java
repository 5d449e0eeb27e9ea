/*
 * Empty interface; implementing it adds a type and no methods.
 */
package tech.talvodor.core;

public interface MarkerInterfaceTwo {
}
