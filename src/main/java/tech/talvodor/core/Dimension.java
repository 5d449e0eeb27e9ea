/*
 * Names the two axes, width and height, that a size is measured along.
 */
package tech.talvodor.core;

public enum Dimension {
	Width,
	Height
}
