/*
 * A parcelable menu section holding a key, a label, four flags, a list of items and a list of
 * child sections. It writes itself as one tagged object whose fields carry ids 2 to 9, and reading
 * goes through the shared indexed creator.
 */
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableSection extends AbstractParcelable
{
    /**
     * The byte argument selects which type the shared creator class builds.
     */
    public static final Parcelable.Creator<ParcelableSection> CREATOR = new IndexedParcelCreator((byte) 25);

    public final String key;
    public final String label;
    public final boolean enabled;
    public final boolean visible;
    public final List items;
    public final boolean selected;
    public final boolean expanded;
    public final List children;

    public ParcelableSection(String key, String label, boolean enabled, boolean visible, List items, boolean selected, boolean expanded, List children) {
        this.key = key;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        this.items = items;
        this.selected = selected;
        this.expanded = expanded;
        // A null children list becomes an empty list, so the field is never null; items keeps
        // whatever was passed.
        this.children = children != null ? children : new ArrayList<>();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start offset returned here must be handed to finishObject so that the object's total
        // length can be recorded.
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeString(dest, 2, key);
        ParcelWriter.writeString(dest, 3, label);
        // Each boolean goes out as a header with field id and a length of 4, followed by an int of
        // 1 or 0.
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(enabled ? 1 : 0);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(visible ? 1 : 0);
        ParcelWriter.writeTypedList(dest, 6, items);
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeInt(selected ? 1 : 0);
        ParcelWriter.writeHeader(dest, 8, 4);
        dest.writeInt(expanded ? 1 : 0);
        ParcelWriter.writeTypedList(dest, 9, children);
        ParcelWriter.finishObject(dest, start);
    }
}
