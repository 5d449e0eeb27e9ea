package tech.talvodor.core;

public interface Resolver extends AutoCloseable {
    Object resolve(boolean z, Function2 status, Continuation continuation);
}
