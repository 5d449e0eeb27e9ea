// Stand-in for an entry of a renamed outside-library indexed store.
package tech.talvodor.core;

public interface StoreEntry {
}
