// Stand-in for Firebase's ComponentFactory (renamed): builds a component from the container.
package tech.talvodor.core;

public interface ComponentFactory {
    Object invokeWith(ComponentContainer container);
}
