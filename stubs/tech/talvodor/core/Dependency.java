// Stand-in for Dagger's Provider (renamed): hands out one dependency.
package tech.talvodor.core;

public interface Dependency {
    Object get();
}
