/*
 * Lists two initialization modes; the static block builds their EntryList once from values().
 */
package tech.talvodor.core;

public enum InitMode {
    IMMEDIATE,
    APP_STARTUP;

    private static final EntryList $ENTRIES;

    public static EntryList getEntries() {
        return $ENTRIES;
    }
    
    static {
        $ENTRIES = EntriesFactory.of(values());
    }
}
