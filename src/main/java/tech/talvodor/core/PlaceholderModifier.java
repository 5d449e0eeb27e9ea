/*
 * Final BaseModifier subtype that adds no fields or methods of its own.
 */
package tech.talvodor.core;

public final class PlaceholderModifier extends BaseModifier {}
