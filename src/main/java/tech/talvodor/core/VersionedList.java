/*
 * Value object pairing a list, held through er3.p, with a version and a timestamp; equality and
 * hash both use all three.
 */
package tech.talvodor.core;

import java.util.List;

import tech.talvodor.core.er3;

public final class VersionedList {

    public final er3 items;
    public final int version;
    public final long timestamp;

    public VersionedList(List list, int version, long timestamp) {
        this.items = er3.p(list);
        this.version = version;
        this.timestamp = timestamp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionedList)) {
            return false;
        }
        VersionedList versionedList = (VersionedList) obj;
        return this.items.equals(versionedList.items) && this.version == versionedList.version && this.timestamp == versionedList.timestamp;
    }

    public final int hashCode() {
        // Example: items hash 1 and version 2 give (1*31+2)*31 = 1023, to which
        // LongHash.hash(timestamp) is added.
        return LongHash.hash(this.timestamp) + (((this.items.hashCode() * 31) + this.version) * 31);
    }
}
