/*
 * Empty abstract base class that declares no fields or methods.
 */
package tech.talvodor.core;

public abstract class AdComponentBase {
}
