/*
 * Holds Tink AES-GCM key-manager constants, each final and set once when the class first loads.
 */
package tech.talvodor.core;

public abstract class TinkAesGcm {
    public static final qrb keyTemplateSource;
    public static final uvb keyTypeRegistry;
    public static final prb keyFormatSource;
    public static final byte keyVersion;
    public static final avb primitiveRegistry;
    static {
        Class<CoordinatorBarConfig> coordinatorBarConfigClass = CoordinatorBarConfig.class;
        Class<qqb> keyClass = qqb.class;
        xna parser = xna.m;
        keyTypeRegistry = new uvb(coordinatorBarConfigClass, keyClass, parser);
        // nyb.C() runs before the registry below is built, so keep this order.
        nyb.C();
        // Binds the AES-GCM key class to its Tink type URL.
        primitiveRegistry = new avb(3, qqb.class,"type.googleapis.com/google.crypto.tink.AesGcmKey");
        keyTemplateSource = qrb.b;
        keyFormatSource = prb.d;
        keyVersion = 2;
    }
}
