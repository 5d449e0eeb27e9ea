// Stand-in for a crypto library's keyset builder as the decompiled code names it.
package tech.talvodor.core;

public class KeyCollectionBuilder extends AbstractConfig {
    public KeyCollectionBuilder() {
        super(new KeyCollection());
    }
}
