/*
 * Three ways to type JSON objects: none, all objects, or polymorphic.
 */
package tech.talvodor.core;

public enum ObjectTypeMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC
}
