/*
 * Empty abstract base type with no members; subclasses supply all state and behavior.
 */
package tech.talvodor.core;

public abstract class BaseModel {
}
