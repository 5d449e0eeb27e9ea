/*
 * Holds a frame index and a microsecond timestamp, each with a presence bit, as a message type
 * registered with ActionHost through a shared default instance. Builders come from that default
 * instance, and dispatchMethod answers the base class's numbered requests.
 */
package tech.talvodor.core;

public final class FrameInfo extends ActionHost
{
    /**
     * Registered in the static block and returned by dispatchMethod for ids 3, 5 and 6, so this
     * one instance is shared.
     */
    private static final FrameInfo DEFAULT_INSTANCE = new FrameInfo();
    // Presence bits: 1 for zzd, 2 for zze
    private int zzb;
    private int zzd;
    private long zze;

    static
    {
        ActionHost.registerDefaultInstance(FrameInfo.class, DEFAULT_INSTANCE);
    }

    public static FrameInfoBuilder newBuilder()
    {
        return (FrameInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatchMethod(int methodId)
    {
        // Only ids 1, 3, 4, 5 and 6 are answered; id 4 returns a new empty instance.
        switch(methodId)
        {
            case 1:
                return (byte) 1;
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return new FrameInfo();
            case 5:
                return new FrameInfoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Any other id throws a NullPointerException, because throwing null does that in
                // Java.
                throw null;
        }
    }

    public final boolean hasFrameIndex()
    {
        return (zzb & 1) != 0;
    }

    public final int getFrameIndex()
    {
        // Returns 0 when unset, so check hasFrameIndex to tell an unset index from a stored 0.
        return zzd;
    }

    public final boolean hasTimestampUs()
    {
        return (zzb & 2) != 0;
    }

    public final long getTimestampUs()
    {
        return zze;
    }

    public final void setFrameIndex(int frameIndex)
    {
        // Setting the value also sets its presence bit, so hasFrameIndex becomes true even for 0.
        this.zzb |= 1;
        this.zzd = frameIndex;
    }

    public final void setTimestampUs(long timestampUs)
    {
        this.zzb |= 2;
        this.zze = timestampUs;
    }
}
