/*
 * Encodes a GroupKey with its map as three fields: an EncodedKey message, the map entries and the
 * key's nested value. getSerializedSize sizes the same three parts and registers
 * EncodedKey.of(groupKey) on the coder. encode does not rebuild that key; it fetches it from the
 * coder by class. In this class only getSerializedSize registers it, so sizing must come before
 * encoding.
 */
package tech.talvodor.core;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Encoder for a group key together with its map: writes an encoded key, the map field
 * and the nested value of the group key.
 */
public final class GroupedMapEncoder implements ProtoEncoder {

    public static final GroupedMapEncoder INSTANCE = new GroupedMapEncoder();

    public static final MapFieldEncoder KEY_DESCRIPTOR;
    public static final MapFieldEncoder VALUE_DESCRIPTOR;

    static {
        AtomicInteger counter = PoolProvider.COUNTER;
        KEY_DESCRIPTOR = new MapFieldEncoder();
        VALUE_DESCRIPTOR = new MapFieldEncoder();
    }

    @Override
    public final void encode(
            ProtoWriter writer,
            Object key,
            Object value,
            PoolProvider coder
    ) {
        GroupKey groupKey = (GroupKey) key;
        Map map = (Map) value;
        EncodedKey encodedKey = (EncodedKey) coder.get(EncodedKey.class);
        writer.writeField(GroupedMapFields.KEY, encodedKey);

        writer.writeMap(
            GroupedMapFields.MAP,
            map,
            Codec.DEFAULT,
            coder,
            KEY_DESCRIPTOR
        );

        writer.writeNested(GroupedMapFields.VALUE, groupKey.key, coder);
    }

    @Override
    public final int getSerializedSize(Object key, Object value, PoolProvider coder) {
        GroupKey groupKey = (GroupKey) key;
        Map map = (Map) value;
        EncodedKey encodedKey = EncodedKey.of(groupKey);
        coder.register(encodedKey);

        // Size of the KEY field that wraps the encoded key message.
        int keySize = ProtoSizes.messageFieldSize(GroupedMapFields.KEY, encodedKey);

        FieldDescriptor mapField = GroupedMapFields.MAP;
        Codec codec = Codec.DEFAULT;
        MapFieldEncoder defaultEncoder = SerializationUtil.DEFAULT_ENCODER;
        int mapSize = 0;
        // An empty map adds zero bytes, and no sizer is obtained.
        if (!map.isEmpty()) {
            // A pooled sizer adds up the size of every map entry.
            ObjectFactory factory = new ObjectFactory((byte) 10);
            // The sizer is obtained from the coder under VALUE_DESCRIPTOR, and the factory
            // supplies one when needed.
            MapEntrySizer sizer = (MapEntrySizer) coder.obtain(VALUE_DESCRIPTOR, factory);
            // Every field is set before use, so a pooled sizer cannot carry an old size or field
            // number into this total.
            sizer.size = 0;
            sizer.fieldNumber = mapField.number;
            sizer.codec = codec;
            sizer.provider = coder;
            // The sizer is called once per entry and adds each entry's size into sizer.size.
            map.forEach(sizer);
            mapSize = sizer.size;
        }

        int val = mapSize + keySize;

        // Total is value size plus map size plus key size. For example, key 5, map 12 and value 3
        // give 20.
        return SerializationUtil.nestedSize(GroupedMapFields.VALUE, groupKey.key, coder) + val;
    }
}
