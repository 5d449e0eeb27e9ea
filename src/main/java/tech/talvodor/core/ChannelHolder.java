package tech.talvodor.core;

public final class ChannelHolder implements Marker2
{
    public final ChannelDelegate delegate;

    // Forces initialization of the extension table and version holders.
    static {
        ExtensionTable registry = ExtensionTable.instance;
        int property = Version.current;
    }

    public ChannelHolder(ChannelDelegate delegate)
    {
        // The delegate is stored as given, without a null check.
        this.delegate = delegate;
    }
}
