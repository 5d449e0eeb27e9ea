/*
 * Empty abstract type that declares no members and adds no behavior.
 */
package tech.talvodor.core;

public abstract class RoundingModeMapping {}
