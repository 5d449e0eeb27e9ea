/*
 * Final subclass of PlaceholderBase that adds no fields or behaviour of its own.
 */
package tech.talvodor.core;

public final class ArticlePlaceholder extends PlaceholderBase {}
