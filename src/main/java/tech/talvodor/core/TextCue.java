/*
 * Playlist segment that adds an id and a list of child cues to the common segment fields.
 */
package tech.talvodor.core;

import java.util.List;

public final class TextCue extends PlaylistSegmentBase
{

    public TextCue(String url, TextCue parent, String id, long durationUs, int discontinuity, long startTimeUs, ProtectionData protectionData, String keyUri, String keyIv, long rangeOffset,
            long rangeLength, boolean hasGap, List children)
    {
        super(url, parent, durationUs, discontinuity, startTimeUs, protectionData, keyUri, keyIv, rangeOffset, rangeLength, hasGap);
        this.id = id;
        this.children = FrozenList.copyOf(children);
    }

    public TextCue(String url, long rangeOffset, long rangeLength, String keyUri, String keyIv)
    {
        // The short form gives a segment with no parent, an empty id, zero duration, discontinuity
        // -1, the fixed start-time constant, no protection data, no gap and no children. Only the
        // url, byte range and key fields are taken from the caller.
        this(url, null, "", 0L, -1, 0x8000000000000001L, null, keyUri, keyIv, rangeOffset, rangeLength, false, RegularList.EMPTY);
    }

    public final String id;
    public final FrozenList children;
}
