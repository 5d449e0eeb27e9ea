// Stand-in for a Kotlin lambda that builds a Firebase component from the container (renamed).
package tech.talvodor.core;

public interface ComponentBuilder {
    Object invoke(ComponentContainer container);
}
