/*
 * Protobuf-lite style message holding repeated items, name and label strings, an enabled flag, a
 * ratio and a kind number, with presence bits kept in bitField. One shared default instance is
 * created at class load and registered with ProtoMessage4Base. invokeOperation answers the
 * runtime's numbered requests with that instance, a new instance, a builder, or a MessageLayout
 * describing the fields.
 */
package tech.talvodor.core;

import java.util.List;

public final class ProtoMessage4 extends ProtoMessage4Base {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private int bitField;
    private int kindNumber;
    private MessageList items_ = ArrayBackedList.EMPTY_LIST;
    private String name_ = "";
    private String label_ = "";
    private boolean enabled_;
    private double ratio_;

    static {
        ProtoMessage4 instance = new ProtoMessage4();
        DEFAULT_INSTANCE = instance;
        ProtoMessage4Base.registerDefault(ProtoMessage4.class, instance);
    }

    @Override
    public final Object invokeOperation(int ordinal) {
        // Subtracting 1 maps ordinal to an operation: 0 returns the byte 1, 2 the field layout, 3
        // a fresh instance, 4 a builder over the default instance, 5 the default instance. Any
        // other value ends in throw null, a NullPointerException.
        int i = ordinal - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new ProtoMessage4();
                }
                if (i == 4) {
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                if (i == 5) {
                    return DEFAULT_INSTANCE;
                }
                throw null;
            }
            Object[] objects = {"", "", FieldVerifiers.kindVerifier, "", ProtoMessage4.class, "", "", "", ""};
            ProtoMessage4 defaultInstance = DEFAULT_INSTANCE;
            return new MessageLayout(defaultInstance, "", objects);
        }
        return (byte) 1;
    }

    public final List getItems() {
        return this.items_;
    }

    public final String getName() {
        return this.name_;
    }

    /**
     * Presence bits are 4 for label, 8 for ratio and 16 for enabled. The getters return the stored
     * field whether or not its bit is set.
     */
    public final boolean hasLabel() {
        return (this.bitField & 4) != 0;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final boolean hasRatio() {
        return (this.bitField & 8) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean hasEnabled() {
        return (this.bitField & 16) != 0;
    }

    public final double getRatio() {
        return this.ratio_;
    }

    // Maps the stored kind number to 1..5; unknown numbers fall back to 1.
    public final int getKindCase() {
        // kind 0 gives 1, 1 gives 2, 2 gives 3, 3 gives 4 and 4 gives 5. For example, kind 3
        // leaves the 4 set before the kind != 3 test in place.
        int kind = this.kindNumber;
        int result;
        if (kind != 0) {
            result = 2;
            if (kind != 1) {
                if (kind != 2) {
                    result = 4;
                    if (kind != 3) {
                        if (kind != 4) {
                            result = 0;
                        } else {
                            result = 5;
                        }
                    }
                } else {
                    result = 3;
                }
            }
        } else {
            result = 1;
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }
}
