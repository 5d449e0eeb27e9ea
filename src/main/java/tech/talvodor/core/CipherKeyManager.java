/*
 * Singleton key manager that turns a serialized key from a ConfigHolder into a PrimitiveImpl.
 * keyInfo pairs KeyProto keys with the Primitive type and the default key format.
 */
package tech.talvodor.core;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class CipherKeyManager implements KeyManager {

    public static final CipherKeyManager INSTANCE = new CipherKeyManager();
    public static final KeyInfo keyInfo = new KeyInfo(KeyProto.class, Primitive.class, KeyFormats.DEFAULT);

    @Override
    public Class getKeyClass() {
        return Primitive.class;
    }

    @Override
    public Object createPrimitive(ConfigHolder configHolder, KeyDeserializer keyDeserializer) throws GeneralSecurityException {
        // A PrimitiveImpl is built only when the parameters map has no entry keyed by
        // SharedUtils.class. Otherwise reportError runs and null is returned.
        if(((HashMap) configHolder.parameters).get(SharedUtils.class) == null) {
            // The deserialized key is cast to Primitive, so a result of any other type throws
            // ClassCastException before anything is returned.
            Primitive keyProto = (Primitive)keyDeserializer.deserialize(configHolder.getKeyBytes());
            configHolder.getKeyBytes();
            return new PrimitiveImpl();
        }
        ViewHierarchyUtils.reportError();
        return null;
    }

    @Override
    public Class getPrimitiveClass() {
        return Primitive.class;
    }

}
