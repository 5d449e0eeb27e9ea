/*
 * Final subclass of SharedUtils that declares nothing of its own.
 */
package tech.talvodor.core;

public final class DefaultStub extends SharedUtils {
}
