/*
 * Iterates a circular linked list of map entries anchored at a sentinel header, for either of two
 * map kinds chosen by the constructor. Subclasses advance through nextLinkedNode() or
 * nextOrderedNode(); both fail fast when the map's modCount differs from the one captured at
 * construction or at the last remove(). hasNext() compares the next entry against the header, and
 * remove() deletes the last returned node through the map and resyncs the expected count so
 * iteration can go on.
 */
package tech.talvodor.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public abstract class LinkedNodeIterator implements Iterator {
    /**
     * Next node to return; equal to the map's header once iteration is done.
     */
    public Map.Entry nextEntry;
    /**
     * Null until a node is returned and again after remove(), which allows one remove per step.
     */
    public Map.Entry lastReturned;
    /**
     * Snapshot of the map's modCount; a mismatch means the map was changed other than through this
     * iterator.
     */
    public int expectedModCount;
    // 0 walks a LinkedNodeMap, 1 walks an OrderedNodeMap
    public final byte kind;
    public final AbstractMap map;

    public LinkedNodeIterator(LinkedNodeMap map) {
        this.kind = 0;
        this.map = map;
        // Starts at the first real node; for an empty map this is the header itself, so hasNext()
        // is false at once.
        this.nextEntry = map.header.next;
        this.lastReturned = null;
        this.expectedModCount = map.modCount;
    }

    public LinkedNodeIterator(OrderedNodeMap map) {
        this.kind = 1;
        this.map = map;
        this.nextEntry = map.header.next;
        this.lastReturned = null;
        this.expectedModCount = map.modCount;
    }

    public LinkedNode nextLinkedNode() {
        LinkedNode node = (LinkedNode)this.nextEntry;
        // Reaching the header means there is no element left.
        if(node == ((LinkedNodeMap)this.map).header) {
            Utf8Errors.throwNoSuchElement();
            return null;
        }
        int modCount = ((LinkedNodeMap)this.map).modCount;
        // Advances only when no outside change happened; for example a snapshot of 5 against a map
        // now at 6 takes the concurrent-modification path instead.
        if(modCount == this.expectedModCount) {
            this.nextEntry = node.next;
            this.lastReturned = node;
            return node;
        }
        Logger2.throwConcurrentModification();
        return null;
    }

    /**
     * Same steps as nextLinkedNode(), for the ordered map type.
     */
    public OrderedNode nextOrderedNode() {
        OrderedNode node = (OrderedNode)this.nextEntry;
        if(node == ((OrderedNodeMap)this.map).header) {
            Utf8Errors.throwNoSuchElement();
            return null;
        }
        int modCount = ((OrderedNodeMap)this.map).modCount;
        if(modCount == this.expectedModCount) {
            this.nextEntry = node.next;
            this.lastReturned = node;
            return node;
        }
        Logger2.throwConcurrentModification();
        return null;
    }

    @Override
    public final boolean hasNext() {
        switch(this.kind) {
            case 0: {
                return (LinkedNode)this.nextEntry != ((LinkedNodeMap)this.map).header;
            }
            default: {
                return (OrderedNode)this.nextEntry != ((OrderedNodeMap)this.map).header;
            }
        }
    }

    @Override
    public final void remove() {
        switch(this.kind) {
            case 0: {
                LinkedNode node = (LinkedNode)this.lastReturned;
                // remove() before any step, or twice in a row, takes the illegal-state path.
                if(node == null) {
                    Utf8Errors.throwIllegalState();
                    return;
                }
                ((LinkedNodeMap)this.map).removeNode(node, true);
                this.lastReturned = null;
                // The expected count is re-read from the map so this iterator's own removal is not
                // treated as an outside change.
                this.expectedModCount = ((LinkedNodeMap)this.map).modCount;
                return;
            }
            default: {
                OrderedNode node = (OrderedNode)this.lastReturned;
                if(node == null) {
                    Utf8Errors.throwIllegalState();
                    return;
                }
                ((OrderedNodeMap)this.map).removeNode(node, true);
                this.lastReturned = null;
                this.expectedModCount = ((OrderedNodeMap)this.map).modCount;
            }
        }
    }
}
