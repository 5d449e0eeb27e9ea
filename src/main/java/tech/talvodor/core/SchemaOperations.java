/*
 * Per-type message operations: create, merge from another object or from a byte range with a
 * decode state, check initialization, write to an OutputWriter, make immutable, size, hash and
 * compare for equality.
 */
package tech.talvodor.core;

public interface SchemaOperations {
    ActionHost newInstance();

    void mergeFrom(Object obj, Object obj2);

    boolean isInitialized(Object obj);

    void writeTo(Object obj, OutputWriter writer) throws OutputException;

    void mergeFrom(Object obj, byte[] bArr, int i, int i2, DecodeState state) throws InvalidDataException;

    void makeImmutable(Object obj);

    int sizeOf(ActionHost message);

    int hashOf(MessageBase message);

    boolean isEqual(ActionHost message, ActionHost other);
}
