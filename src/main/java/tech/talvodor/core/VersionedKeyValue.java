/*
 * A message type with an int version and a ByteBlob keyValue. Its class-load block creates one
 * default instance and registers it with MessageBase. dynamicMethod maps the ordinal from
 * ErrorReporter.ordinalOf to a byte 1, null, schema info naming both fields, a new instance, a
 * builder, the default instance, or a lazily created parser. newBuilder and parseFrom both start
 * from the default instance.
 */
package tech.talvodor.core;

public final class VersionedKeyValue extends MessageBase {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * Starts as ByteBlob.EMPTY, so an unset message returns the empty blob rather than null.
     */
    private ByteBlob keyValue_ = ByteBlob.EMPTY;

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        MessageBase.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    public final void clearVersion() {
        this.version_ = 0;
    }

    public final ByteBlob getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (ErrorReporter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names listed here must stay in step with the private fields version_ and
                // keyValue_.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a thread that sees it non-null
                // sees a fully built parser. The lock means at most one parser is created.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new SdkBootstrap();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Every other ordinal goes to ViewHierarchyUtils.throwUnsupported.
                ViewHierarchyUtils.throwUnsupported();
                return null;
        }
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setKeyValue(LiteralByteBlob literalByteBlob) {
        this.keyValue_ = literalByteBlob;
    }

    /**
     * Parses against the default instance; malformed input raises InvalidMessageException.
     */
    public static VersionedKeyValue parseFrom(ByteBlob byteBlob, ExtensionRegistry2 extensionRegistry2) throws InvalidMessageException {
        return (VersionedKeyValue) MessageBase.parseFrom(DEFAULT_INSTANCE, byteBlob, extensionRegistry2);
    }
}
