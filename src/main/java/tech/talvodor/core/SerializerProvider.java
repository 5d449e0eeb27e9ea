/*
 * Returns the shared ModelSerializer instance as the TypeSerializer.
 */
package tech.talvodor.core;

public final class SerializerProvider {
    public final TypeSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
