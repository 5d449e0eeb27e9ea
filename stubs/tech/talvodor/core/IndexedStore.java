// Stand-in for a renamed outside-library indexed store as the decompiled code names it.
package tech.talvodor.core;

public interface IndexedStore {
    long totalSize();

    StoreEntry entryAt(int index);

    void remove(int index);
}
