/*
 * Declares three layout block kinds as plain enum constants with no fields or methods.
 */
package tech.talvodor.core;

public enum LayoutBlockKind {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed;
}
