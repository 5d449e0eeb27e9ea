/*
 * Empty abstract base class that declares no fields or methods.
 */
package tech.talvodor.common;

public abstract class AbstractHolder {
}
