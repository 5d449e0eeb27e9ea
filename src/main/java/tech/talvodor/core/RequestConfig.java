/*
 * Copies the constructor arguments into fields and, once at construction, splits the tag list into
 * plain entries and a map of boolean custom values; the getters only return stored fields.
 */
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Request settings given through the constructor.
 * Tags of the form {@code custom:<key>:true} or {@code custom:<key>:false} are stored
 * as custom values; every tag without the {@code custom:} prefix is kept as an entry.
 */
public final class RequestConfig implements AdRequestSettings {

    public final Set identifiers;
    public final boolean enabled;
    public final int priority;
    public final AdEventListener listener;
    public final boolean strict;
    public final ArrayList entries;
    public final HashMap customValues;

    public RequestConfig(HashSet identifiers, boolean enabled, int priority,
                         AdEventListener listener, List tags, boolean strict) {
        this.identifiers = identifiers;
        this.enabled = enabled;
        this.priority = priority;
        this.listener = listener;
        this.strict = strict;
        this.entries = new ArrayList();
        this.customValues = new HashMap();

        // A null tag list leaves both collections empty; each tag must be a non-null String, or
        // the cast or startsWith throws.
        if (tags != null) {
            for (Object tagObj : tags) {
                String tag = (String) tagObj;
                if (tag.startsWith("custom:")) {
                    // The limit of 3 keeps later colons in the value: "custom:mute:true" stores
                    // mute as TRUE, but "custom:a:b:true" gives value "b:true" and is dropped.
                    // Tags with one colon or other values are dropped too, not added to entries,
                    // and a repeated key keeps its last value.
                    String[] parts = tag.split(":", 3);
                    if (parts.length == 3) {
                        String valueStr = parts[2];
                        if ("true".equals(valueStr)) {
                            customValues.put(parts[1], Boolean.TRUE);
                        } else if ("false".equals(valueStr)) {
                            customValues.put(parts[1], Boolean.FALSE);
                        }
                    }
                } else {
                    entries.add(tag);
                }
            }
        }
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final boolean getStrict() {
        return this.strict;
    }

    @Override
    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final Set getIdentifiers() {
        return this.identifiers;
    }
}
