/*
 * Maps playback time to byte offsets through two parallel ascending arrays, where entry i is the
 * start time and offset of one chunk. Lookups in either direction use a floor binary search, so
 * both arrays must be sorted in the same order and be of equal length.
 */
package tech.talvodor.core;

public final class ChunkSeekMap
    implements SeekTable
{

    public ChunkSeekMap(long timesUs[], long offsets[], long durationUs, long dataEnd, int chunkCount)
    {
        this.timesUs = timesUs;
        this.offsets = offsets;
        this.durationUs = durationUs;
        this.dataEnd = dataEnd;
        this.chunkCount = chunkCount;
    }

    @Override
    public final long getDurationUs()
    {
        return durationUs;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs)
    {
        // The search finds the last entry at or before timeUs. For times [0, 1000, 2000] and
        // timeUs 1500 it picks index 1, so the result pairs the points at 1000 and 2000. An exact
        // hit, or the final entry, gives a pair of two equal points.
        int i = SearchUtil.binarySearchFloor(timesUs, timeUs, true);
        SeekPosition point = new SeekPosition(timesUs[i], offsets[i]);
        if (timesUs[i] >= timeUs || i == timesUs.length - 1)
        {
            return new SeekPointPair(point, point);
        } else
        {
            SeekPosition next = new SeekPosition(timesUs[i + 1], offsets[i + 1]);
            return new SeekPointPair(point, next);
        }
    }

    @Override
    public final boolean isSeekable()
    {
        return true;
    }

    @Override
    public final int getChunkCount()
    {
        return chunkCount;
    }

    @Override
    public final long getDataEndPosition()
    {
        return dataEnd;
    }

    @Override
    public final long getTimeUs(long position)
    {
        // Returns the start time of the chunk whose offset is the floor of the given position.
        int i = SearchUtil.binarySearchFloor(offsets, position, true);
        return timesUs[i];
    }

    public final long timesUs[];
    public final long offsets[];
    public final long durationUs;
    public final long dataEnd;
    public final int chunkCount;
}
