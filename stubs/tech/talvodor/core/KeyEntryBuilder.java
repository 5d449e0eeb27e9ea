// Stand-in for a crypto library's keyset key builder as the decompiled code names it.
package tech.talvodor.core;

public class KeyEntryBuilder extends AbstractConfig {
    public KeyEntryBuilder() {
        super(new KeyEntry());
    }
}
