// Stand-in for a crypto library's key manager registry as the decompiled code names it. No key
// manager is registered here, so making key material always fails.
package tech.talvodor.core;

import java.security.GeneralSecurityException;

public final class KeyRegistry {
    public static KeyMaterial newKeyMaterial(KeySpec template) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key manager for the key template");
    }
}
