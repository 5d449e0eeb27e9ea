/*
 * Empty abstract base type; it declares no fields or methods to inherit.
 */
package tech.talvodor.core;

public abstract class BaseContent {
}
