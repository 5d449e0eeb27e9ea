/*
 * A message type whose single default instance is created and registered with LiteMessage when the
 * class loads. dispatchMethod answers operation requests by number, returning new instances, that
 * default, a ConfigHolder around it, or schema information built from it.
 */
package tech.talvodor.core;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int zzd;
    private int zze;
    private boolean zzf;
    private int zzg;
    private boolean zzh;
    private RepeatedField zzi = ArrayRepeatedField.EMPTY;
    private RepeatedField zzj = zzi;
    private String zzk = "";

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int i, LiteMessage message) {
        // Operations are numbered from 1: 1 yields byte 1, 3 the schema info, 4 a new empty
        // message, 5 a ConfigHolder for the default, and 6 the default itself; 2 and any other
        // number throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", EnumVerifiers.primaryVerifier, "", "", EnumVerifiers.secondaryVerifier, "", "", ProtoEntry.class, "", ProtoEntry.class, ""};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ConfigHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
