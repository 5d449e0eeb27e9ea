// Stand-in for a crypto library's keyset message as the decompiled code names it.
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

public class KeyCollection extends ConfigSource {
    public final List<KeyEntry> keys = new ArrayList<>();

    public int getKeyCount() {
        return keys.size();
    }

    public List<KeyEntry> getKeyList() {
        return keys;
    }
}
