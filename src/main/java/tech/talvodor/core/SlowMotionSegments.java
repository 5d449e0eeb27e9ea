/*
 * Metadata entry holding slow-motion segments, which must be ordered and must not overlap.
 * Equality, hashing and text form all derive from the segment list.
 */
package tech.talvodor.core;

import java.util.ArrayList;

public final class SlowMotionSegments implements MetadataEntry
{

    public SlowMotionSegments(ArrayList segments)
    {
        this.segments = segments;
        // Each segment must start no earlier than the previous one ends
        boolean overlapping = false;
        if (!segments.isEmpty())
        {
            long previousEnd = ((SlowMotionSegment) segments.get(0)).endTimeMs;
            // Only neighbouring segments are compared, so a segment that starts where the previous
            // one ends is accepted. Segments [0, 100] then [100, 200] pass, while [0, 100] then
            // [50, 150] are rejected by checkArgument. An empty list or a single segment always
            // passes.
            for (int i = 1; i < segments.size(); i++)
            {
                if (((SlowMotionSegment) segments.get(i)).startTimeMs < previousEnd)
                {
                    overlapping = true;
                    break;
                }
                previousEnd = ((SlowMotionSegment) segments.get(i)).endTimeMs;
            }
        }
        Checks.checkArgument(!overlapping);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj != this)
        {
            // Requires the exact class, not a subclass.
            if (obj == null || obj.getClass() != SlowMotionSegments.class)
            {
                return false;
            }
            SlowMotionSegments other = (SlowMotionSegments) obj;
            if (!segments.equals(other.segments))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        return segments.hashCode();
    }

    @Override
    public final String toString()
    {
        String s = String.valueOf(segments);
        return (new StringBuilder(s.length() + 18)).append("SlowMotion: segments=").append(s).toString();
    }

    public final ArrayList segments;
}
