/*
 * Freezes a list held in an object field addressed by a raw offset, and writes back a copied or
 * wrapped list when one is needed.
 */
package tech.talvodor.core;

import java.util.Collections;
import java.util.List;

public abstract class ListFieldCopier {
    public static final ListSchema unmodifiableListHelper = new ListSchema();
    public static final ProtobufListSchema arrayListHelper = new ProtobufListSchema();

    public abstract void putObject(Object obj, long j, Object obj2);

    public void makeListImmutable(long j, Object obj) {
        // A null field reaches list.getClass() and throws NullPointerException.
        List list = (List) UnsafeAccess.getObjectField(j, obj);
        if (list instanceof ChainedList) {
            list = ((ChainedList) list).copy();
        } else if (ListSchema.unmodifiableListClass.isAssignableFrom(list.getClass())) {
            return;
        } else {
            // A protobuf list is frozen in place by clearing its isMutable flag, so the field
            // keeps the same object and nothing is written back.
            if ((list instanceof FlaggedList) && (list instanceof ProtobufList)) {
                AbstractProtobufList protobufList = (AbstractProtobufList) ((ProtobufList) list);
                if (protobufList.isMutable) {
                    protobufList.isMutable = false;
                    return;
                }
                return;
            }
            list = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObjectField(obj, j, list);
    }
}
