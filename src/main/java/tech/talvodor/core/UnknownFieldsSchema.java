/*
 * Schema operations for a message's unknown-field set, keeping a validator holder, a required
 * registry holder and a prototype message. Equality and hashing look only at each message's
 * unknownFields object, and merging goes through ProtoUtil.mergeUnknown. newInstance builds from
 * the prototype's dispatch(5) result, and getSerializedSize sums per-entry encoded sizes and
 * memoizes the total on the unknownFields object.
 */
package tech.talvodor.core;

public final class UnknownFieldsSchema implements FieldSchema {
    public final ValidatorHolder validatorHolder;
    public final RegistryHolder registryHolder;
    public final ProtoMessage messageLite;

    public UnknownFieldsSchema(ValidatorHolder validatorHolder, RegistryHolder registryHolder, ProtoMessage messageLite) {
        super();
        this.validatorHolder = validatorHolder;
        // Only registryHolder is null-checked here; validatorHolder and messageLite are accepted
        // as given.
        if(registryHolder == null) {
            throw new NullPointerException();
        }

        this.registryHolder = registryHolder;
        this.messageLite = messageLite;
    }

    @Override
    public final void makeImmutable(Object message) {
        this.validatorHolder.getClass();
        ((MessageBase)message).unknownFields.isMutable = false;
        this.registryHolder.getClass();
        Analytics.requireMessage(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.registryHolder.getClass();
        Analytics.requireMessage(message);
        throw null;
    }

    @Override
    public final Object newInstance() {
        // The dispatch result is cast to GeneratedBuilder, so any other type throws
        // ClassCastException.
        return ((GeneratedBuilder) ((MessageBase) this.messageLite).dispatch(5)).build();
    }

    @Override
    public final void writeTo(Object message, OutputWriter writer) {
        this.registryHolder.getClass();
        Analytics.requireMessage(message);
        throw null;
    }

    @Override
    public final boolean areEqual(MessageBase message, MessageBase other) {
        // getClass is called only for its implicit null check on validatorHolder.
        this.validatorHolder.getClass();
        if(!message.unknownFields.equals(other.unknownFields)) {
            return false;
        }

        return true;
    }

    @Override
    public final int getSerializedSize(ProtoMessage message) {
        this.validatorHolder.getClass();
        UnknownFields unknownFields = ((MessageBase)message).unknownFields;
        int memoizedSize = unknownFields.memoizedSize;
        // -1 marks an uncomputed size; once cached, any change to the entries must reset it to -1
        // or this stale total is returned.
        if(memoizedSize != -1) {
            return memoizedSize;
        }

        int size = 0;
        for (int index = 0; index < unknownFields.count; index++) {
            // Tags carry the field number above three wire-type bits, so tag 26 gives field 3.
            int fieldNumber = unknownFields.tags[index] >>> 3;
            // Only the first count slots are read, and each object must be a ByteBlob or the cast
            // throws.
            ByteBlob byteBlob = (ByteBlob)unknownFields.objects[index];
            int headerSize = CodedSizes.varintSize(1) * 2;
            int typeIdSize = CodedSizes.varintSize(2);
            int entrySize = CodedSizes.tagSize(fieldNumber) + typeIdSize + headerSize;
            size += CodedSizes.computeBlobSize(3, byteBlob) + entrySize;
        }

        unknownFields.memoizedSize = size;
        return size;
    }

    @Override
    public final void mergeFromReader(Object message, CodedReader reader, ExtensionRegistry2 registry) {
        this.validatorHolder.getClass();
        // The shared EMPTY instance is replaced with a fresh one, so this message no longer shares
        // it with others.
        if(((MessageBase)message).unknownFields == UnknownFields.EMPTY) {
            ((MessageBase)message).unknownFields = UnknownFields.create();
        }

        this.registryHolder.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int computeHashCode(MessageBase message) {
        this.validatorHolder.getClass();
        // Matches areEqual, which also considers only unknownFields.
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeMessages(MessageBase message, MessageBase other) {
        ProtoUtil.mergeUnknown(this.validatorHolder, message, other);
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] bytes, int offset, int limit, CallbackTask task) {
        if(((MessageBase)message).unknownFields == UnknownFields.EMPTY) {
            ((MessageBase)message).unknownFields = UnknownFields.create();
        }

        throw LogUtil.unsupported(message);
    }
}
