// Stand-in for a renamed outside-library group of values as the decompiled code names it.
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Collection;

public class EntryGroup {
    public final Collection values = new ArrayList();
}
