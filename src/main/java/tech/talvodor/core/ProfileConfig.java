/*
 * Lite protobuf message with a repeated list of ProfileItem entries. A registered default instance
 * serves as the prototype for builders and the parser. dynamicMethod is the single entry point the
 * runtime uses to ask for schema info, new instances, builders, the default or the parser. addItem
 * adds to the item list in place, first replacing a shared immutable list with a mutable copy.
 */
package tech.talvodor.core;

public final class ProfileConfig extends LiteMessage
{

    public ProfileConfig()
    {
        // 2 is distinct from the 0 and 1 that case 1 stores, so a value not yet set can be told
        // apart from one that has been.
        isInitialized = 2;
        items = EmptyString.EMPTY;
        bytesOne = ByteSequence.EMPTY;
        bytesTwo = bytesOne;
    }

    public static ProfileConfigBuilder newBuilder()
    {
        return (ProfileConfigBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage message)
    {
        // The requested operation is selected by ordinal. Any ordinal outside 0 to 6 throws a
        // NullPointerException through throw null.
        switch (ErrorReporter.ordinalOf(i))
        {
        default:
            throw null;

        case 0:
            return isInitialized;

        case 1:
            // Any non-null message records 1, and null records 0.
            isInitialized = message != null ? (byte) 1 : 0;
            return null;

        case 2:
            return new RawMessageInfo2(defaultInstance, "", new Object[] {
                "", "", "", ProfileItem.class, "", "", ""
            });

        case 3:
            return new ProfileConfig();

        case 4:
            return new ProfileConfigBuilder(defaultInstance);

        case 5:
            return defaultInstance;

        case 6:
            Marker2 result = parser;
            // The parser is created lazily with double-checked locking on the class. The volatile
            // field makes sure every thread sees only a fully built parser, and that only one is
            // ever stored.
            if (result == null)
            {
                synchronized (ProfileConfig.class)
                {
                    result = parser;
                    if (result == null)
                    {
                        result = new ChannelHolder(defaultInstance);
                        parser = result;
                    }
                }
            }
            return result;
        }
    }

    static
    {
        // The default instance is created and registered when the class loads, before newBuilder
        // or the parser can use it.
        ProfileConfig instance = new ProfileConfig();
        defaultInstance = instance;
        LiteMessage.registerDefault(ProfileConfig.class, instance);
    }

    public final void addItem(ProfileItem item)
    {
        StringField list = items;
        // An immutable list, such as the shared empty one, is replaced with a mutable copy before
        // adding. The copy has twice the old size as capacity, so 3 items give a capacity of 6.
        if (!((MutableListBase) list).mutable)
        {
            int i = list.size();
            items = list.mutableCopyWithCapacity(i + i);
        }
        items.add(item);
    }

    private int bitField0;
    private byte isInitialized;
    private SettingsMessage settings;
    private StringField items;
    private ByteSequence bytesOne;
    private ByteSequence bytesTwo;
    private static final ProfileConfig defaultInstance;
    private static volatile Marker2 parser;
    private int flags;
}
