/*
 * List extension adding indexed item access, change callbacks, copying and conversion to a plain
 * List.
 */
package tech.talvodor.core;

import java.util.List;

public interface ChainedList extends List {
    Object getItem(int index);

    void addCallback(ListCallback changed);

    ChainedList copy();

    List toPlainList();
}
