/*
 * Encodes a LogSourceEntry by writing its name and its items into a DataEncoderContext as two
 * protobuf-tagged fields. The descriptors are built once at class load.
 */
package tech.talvodor.core;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder
    implements ObjectFieldEncoder
{

    @Override
    public final void encode(Object value, Object target)
        throws IOException
    {
        LogSourceEntry entry = (LogSourceEntry) value;
        DataEncoderContext context = (DataEncoderContext) target;
        // The name is written under field tag 1, and items under field tag 2.
        context.add(logSourceDescriptor, entry.name);
        context.add(logEventDroppedDescriptor, entry.items);
    }

    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldInfo logSourceDescriptor;
    public static final FieldInfo logEventDroppedDescriptor;

    static
    {
        // Each descriptor carries a map of annotations holding its protobuf tag, stored as an
        // unmodifiable copy.
        HashMap logSourceTags = ErrorReporter.tagMap(ProtobufTag.class, new ProtobufAnnotation(1));
        logSourceDescriptor = new FieldInfo("logSource", ErrorReporter.unmodifiableCopy(logSourceTags));
        HashMap droppedTags = ErrorReporter.tagMap(ProtobufTag.class, new ProtobufAnnotation(2));
        logEventDroppedDescriptor = new FieldInfo("logEventDropped", ErrorReporter.unmodifiableCopy(droppedTags));
    }
}
