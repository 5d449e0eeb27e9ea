// Stand-in for Guava's ListenableFuture (renamed): a result that comes later.
package tech.talvodor.core;

public interface zh4 {
}
