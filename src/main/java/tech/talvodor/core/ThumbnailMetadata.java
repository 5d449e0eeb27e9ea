/*
 * Carries one presentation time in microseconds as a metadata entry, with equality, hashing and
 * text based only on that value.
 */
package tech.talvodor.core;

public final class ThumbnailMetadata implements MetadataEntry
{
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs)
    {
        this.presentationTimeUs = presentationTimeUs;
    }

    public final boolean equals(Object o)
    {
        if(this == o)
            return true;
        // Requires the exact same class, not a subtype.
        if(o == null || ThumbnailMetadata.class != o.getClass())
            return false;
        ThumbnailMetadata thumbnailMetadata = (ThumbnailMetadata) o;
        return presentationTimeUs == thumbnailMetadata.presentationTimeUs;
    }

    public final int hashCode()
    {
        // The 527 is 17 times 31, the base of a 17/31 hash, plus the hash of the single field.
        return HashUtil.hashLong(presentationTimeUs) + 527;
    }

    public final String toString()
    {
        return "ThumbnailMetadata: presentationTimeUs=" + presentationTimeUs;
    }
}
