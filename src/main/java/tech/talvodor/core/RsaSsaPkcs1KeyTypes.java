/*
 * Holds static Tink registrations for RSA SSA PKCS1 keys: factories that build private and public
 * key primitives from key info classes, and type managers tied to the two Tink type URLs. It also
 * sets a default algorithm policy and the version byte 2.
 */
package tech.talvodor.core;

public abstract class RsaSsaPkcs1KeyTypes {
    public static final PrimitiveFactory privateKeyManager;
    public static final PrimitiveFactory publicKeyManager;
    public static final PrivateKeyTypeManager privateKeyType;
    public static final PublicKeyTypeManager publicKeyType;
    public static final AlgorithmPolicy keyFormat;
    public static final byte keyVersion;

    static {
        privateKeyManager = new PrimitiveFactory(RsaPrivateKeyInfo.class, PrivateKeyPrimitive.class, PrivateKeyPrimitiveCreator.INSTANCE);
        publicKeyManager = new PrimitiveFactory(RsaPublicKeyInfo.class, PublicKeyPrimitive.class, PublicKeyPrimitiveCreator.INSTANCE);
        // Each proto class's load runs before the type manager for that key type is built.
        RsaPrivateKeyProto.load();
        privateKeyType = new PrivateKeyTypeManager(4, PrivateKeyPrimitive.class, "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey");
        RsaPublicKeyProto.load();
        publicKeyType = new PublicKeyTypeManager(5, PublicKeyPrimitive.class, "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey");
        keyFormat = AlgorithmPolicy.DEFAULT;
        keyVersion = 2;
    }
}
