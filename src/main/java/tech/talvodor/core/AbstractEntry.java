/*
 * Declares an empty abstract base type with a no-argument constructor.
 */
package tech.talvodor.core;

public abstract class AbstractEntry
{
    public AbstractEntry() {
    }
}
