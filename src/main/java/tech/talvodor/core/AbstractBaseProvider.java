/*
 * Abstract subclass of BaseProvider that adds no members of its own.
 */
package tech.talvodor.core;

public abstract class AbstractBaseProvider extends BaseProvider {
}
