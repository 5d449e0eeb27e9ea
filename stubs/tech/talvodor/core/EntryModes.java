// Stand-in for a renamed library's participant entry modes.
package tech.talvodor.core;

public final class EntryModes {
    public static final int DEFAULT = 0;

    private EntryModes() {
    }
}
