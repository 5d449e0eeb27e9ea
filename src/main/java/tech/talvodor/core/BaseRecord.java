/*
 * Declares an abstract record base type that adds nothing to ListUtils.
 */
package tech.talvodor.core;

public abstract class BaseRecord extends ListUtils {
}
