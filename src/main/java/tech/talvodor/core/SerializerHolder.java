/*
 * Returns the shared DataSerializer instance on every call.
 */
package tech.talvodor.core;

public final class SerializerHolder {
    public final TypeSerializer serializer() {
        return DataSerializer.INSTANCE;
    }
}
