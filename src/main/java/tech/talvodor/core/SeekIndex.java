/*
 * Contract mapping between indices and long times, and time-based items.
 */
package tech.talvodor.core;

import java.util.List;

public interface SeekIndex {
    int size();

    int indexOf(long time);

    long timeAt(int index);

    List itemsAt(long time);
}
