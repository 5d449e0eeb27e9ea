/*
 * A single-method contract for checking a signature against data, declared to throw
 * GeneralSecurityException.
 */
package tech.talvodor.core;

import java.security.GeneralSecurityException;

public interface ByteArrayVerifier {
    void verify(byte[] signature, byte[] data) throws GeneralSecurityException;
}
