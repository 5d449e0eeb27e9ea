/*
 * Placeholder subclass that adds no members of its own; all of its behaviour comes from
 * PlaceholderBase.
 */
package tech.talvodor.core;

public final class EmptyPlaceholder extends PlaceholderBase {
}
