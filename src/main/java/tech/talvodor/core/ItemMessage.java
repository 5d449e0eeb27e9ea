/*
 * Lite message with six fields. Each field is written by a static setter that also sets its
 * presence bit in bitField0: eventCode 1, name 2, sourceType 4, title 8, position 0x10, flags
 * 0x20. The static block registers the shared default instance, which newBuilder and dynamicMethod
 * hand out.
 */
package tech.talvodor.core;

public final class ItemMessage extends LiteMessage {
    private static final ItemMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int eventCode;
    private int flags;
    private String name = "";
    private int position;
    private int sourceType;
    private String title = "";

    public static void setEventCode(ItemMessage msg, int value) {
        msg.bitField0 |= 1;
        msg.eventCode = value;
    }

    public static ItemMessageBuilder newBuilder() {
        return (ItemMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setTitle(ItemMessage msg, String value) {
        msg.bitField0 |= 8;
        msg.title = value;
    }

    public static void setName(ItemMessage msg, String value) {
        // getClass() throws NullPointerException for a null name before any field changes;
        // setTitle has no such check.
        value.getClass();
        msg.bitField0 |= 2;
        msg.name = value;
    }

    public static void clearFlags(ItemMessage msg) {
        // Clearing still sets the flags presence bit while it stores zero.
        msg.bitField0 |= 0x20;
        msg.flags = 0;
    }

    public static void setPosition(ItemMessage msg, int value) {
        msg.bitField0 |= 0x10;
        msg.position = value;
    }

    public static void setSourceType(ItemMessage msg, int value) {
        // Stores the result of SourceTypes.toNumber, not the argument itself.
        msg.sourceType = SourceTypes.toNumber(value);
        msg.bitField0 |= 4;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method numbers 1, 3, 4, 5 and 6 return a marker byte, the schema info, a new instance, a
        // builder and the default instance. Number 2 and any other number reach throw null, which
        // raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[8];
                arr[0] = "";
                arr[1] = "";
                arr[2] = "";
                arr[3] = "";
                arr[4] = SourceTypeVerifier.INSTANCE;
                arr[5] = "";
                arr[6] = "";
                arr[7] = "";
                return new SchemaInfo(DEFAULT_INSTANCE, "", arr);
            case 3:
                return new ItemMessage();
            case 4:
                return new ItemMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        LiteMessage.registerDefaultInstance(ItemMessage.class, DEFAULT_INSTANCE = new ItemMessage());
    }
}
