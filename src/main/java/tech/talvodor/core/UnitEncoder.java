/*
 * Serializes the unit value by delegating to a SingletonSerializer. Decoding always yields
 * UnitValue.INSTANCE.
 */
package tech.talvodor.core;

public final class UnitEncoder
    implements ValueSerializer
{

    @Override
    public final void serialize(ValueWriter writer, Object obj)
    {
        UnitValue value = (UnitValue) obj;
        delegate.serialize(writer, value);
    }

    @Override
    public final Object deserialize(ValueReader reader)
    {
        // The delegate still reads the encoded value from the reader, but its result is discarded
        // in favour of the single UnitValue instance.
        delegate.deserialize(reader);
        return UnitValue.INSTANCE;
    }

    @Override
    public final TypeDescriptor getDescriptor()
    {
        return delegate.getDescriptor();
    }

    public static final UnitEncoder INSTANCE = new UnitEncoder();
    public final SingletonSerializer delegate = new SingletonSerializer();

}
