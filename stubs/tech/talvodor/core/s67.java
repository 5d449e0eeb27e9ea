// Stand-in for Guava's SettableFuture (renamed).
package tech.talvodor.core;

public final class s67 extends wa {
}
