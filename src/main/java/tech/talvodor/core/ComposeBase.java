/*
 * Declares an empty abstract base with no members or behaviour.
 */
package tech.talvodor.core;

public abstract class ComposeBase {
}
