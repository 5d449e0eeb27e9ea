/*
 * Interface with no members, usable only as a type tag.
 */
package tech.talvodor.core;

public interface EmptyTag {
}
