/*
 * Callbacks reporting that an entry was inserted into, or removed from, a ListModel at an index.
 */
package tech.talvodor.core;

public interface ItemChangeListener {
    void onItemInserted(ListModel list, int i);

    void onItemRemoved(ListModel list, int i);
}
