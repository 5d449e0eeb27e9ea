// Stand-in for androidx.browser's PackageIdentityUtils fingerprint (renamed): the SHA-256 of a signing certificate.
package tech.talvodor.core;

import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureDigest {
    public static byte[] sha256(Signature signature) {
        try {
            return MessageDigest.getInstance("SHA256").digest(signature.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
