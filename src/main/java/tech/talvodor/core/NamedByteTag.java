/*
 * Final TaggedName subclass passing its string and byte straight to the parent.
 */
package tech.talvodor.core;

public final class NamedByteTag extends TaggedName {
    public NamedByteTag(String str, byte b) {
        super(str, b);
    }
}
