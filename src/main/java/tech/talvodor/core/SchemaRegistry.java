/*
 * Process-wide cache of ProtoSchema objects keyed by message class. schemaFor returns a cached
 * schema when there is one. Otherwise it checks the class, gets a MessageDescriptor from the
 * DescriptorFactory in schemaFactory, and builds either an ExtendableSchema or a FieldTableSchema
 * from lite or full runtime helpers. The result is stored with putIfAbsent, so concurrent callers
 * end up sharing one instance per class.
 */
package tech.talvodor.core;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    /**
     * Shared singleton, so every caller reads and fills the same cache.
     */
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final TypedHolder schemaFactory = new TypedHolder((byte) 1);

    public final ProtoSchema schemaFor(Class messageType) {
        ProtoSchema schema;
        Charset charset = ProtoCharsets.defaultCharset;
        if (messageType == null) {
            FailureLog.reportNull("messageType");
            // A null class is reported through FailureLog and yields null instead of an exception
            // from this method.
            return null;
        }
        ConcurrentHashMap schemaCache = this.schemaCache;
        ProtoSchema cached = (ProtoSchema) schemaCache.get(messageType);
        if (cached != null) {
            return cached;
        }
        Class generatedClass = SchemaSupport.generatedMessageClass;
        boolean isLite = LiteMessageBase.class.isAssignableFrom(messageType);
        Class runtimeBase = SchemaSupport.generatedMessageClass;
        // A non-lite class is rejected only when the generated-message base class is loaded and
        // the class does not extend it; when that base is null the check is skipped.
        if (!isLite) {
            if (runtimeBase != null && !runtimeBase.isAssignableFrom(messageType)) {
                Logger2.reportInvalid("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                return null;
            }
        }
        MessageDescriptor schemaDescriptor = ((DescriptorFactory) this.schemaFactory.value).descriptorFor(messageType);
        // Descriptor flag bit 2 selects an ExtendableSchema built around the descriptor's default
        // instance; otherwise a field-table schema is generated from the descriptor.
        if (((schemaDescriptor.flags & 2) == 2 ? 1 : 0) != 0) {
            if (LiteMessageBase.class.isAssignableFrom(messageType)) {
                UnknownFieldHandler liteUnknownFields = SchemaSupport.liteUnknownFields;
                ExtensionHandler liteExtensions = ExtensionHandlers.lite;
                MessageInstance defaultInstance = schemaDescriptor.defaultInstance;
                schema = new ExtendableSchema(liteUnknownFields, liteExtensions, defaultInstance);
            } else {
                UnknownFieldHandler fullUnknownFields = SchemaSupport.fullUnknownFields;
                ExtensionHandler fullExtensions = ExtensionHandlers.full;
                // The full extension handler can be null; that is reported and null is returned
                // without caching anything, so a later call tries again.
                if (fullExtensions == null) {
                    Logger2.reportFailure("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                MessageInstance defaultInstance = schemaDescriptor.defaultInstance;
                schema = new ExtendableSchema(fullUnknownFields, fullExtensions, defaultInstance);
            }
        } else if (LiteMessageBase.class.isAssignableFrom(messageType)) {
            // For syntax ordinal 1 the schema is built with no extension handler; any other
            // ordinal passes the lite extension handler.
            if (ErrorReporter.ordinal(schemaDescriptor.syntax()) != 1) {
                InstanceFactory instanceFactory = InstanceFactories.lite;
                ListFieldHelper listHelper = ListFieldCopier.arrayListHelper;
                UnknownFieldHandler liteUnknownFields = SchemaSupport.liteUnknownFields;
                ExtensionHandler liteExtensions = ExtensionHandlers.lite;
                MapFieldHandlers mapHandler = MapFieldHandlers.lite;
                schema = FieldTableSchema.create(schemaDescriptor, instanceFactory, listHelper, liteUnknownFields, liteExtensions, mapHandler);
            } else {
                schema = FieldTableSchema.create(schemaDescriptor, InstanceFactories.lite, ListFieldCopier.arrayListHelper, SchemaSupport.liteUnknownFields, null, MapFieldHandlers.lite);
            }
        } else if (ErrorReporter.ordinal(schemaDescriptor.syntax()) != 1) {
            InstanceFactory instanceFactory = InstanceFactories.full;
            // The full runtime uses the unmodifiable list helper where the lite path uses the
            // ArrayList helper.
            ListFieldHelper listHelper = ListFieldCopier.unmodifiableListHelper;
            UnknownFieldHandler fullUnknownFields = SchemaSupport.fullUnknownFields;
            ExtensionHandler fullExtensions = ExtensionHandlers.full;
            if (fullExtensions == null) {
                Logger2.reportFailure("Protobuf runtime is not correctly loaded.");
                return null;
            }
            MapFieldHandlers mapHandler = MapFieldHandlers.full;
            schema = FieldTableSchema.create(schemaDescriptor, instanceFactory, listHelper, fullUnknownFields, fullExtensions, mapHandler);
        } else {
            schema = FieldTableSchema.create(schemaDescriptor, InstanceFactories.full, ListFieldCopier.unmodifiableListHelper, SchemaSupport.fullUnknownFields, null, MapFieldHandlers.full);
        }
        // If another thread cached a schema for this class first, that one is returned and the one
        // built here is dropped.
        ProtoSchema existing = (ProtoSchema) schemaCache.putIfAbsent(messageType, schema);
        return existing != null ? existing : schema;
    }
}
