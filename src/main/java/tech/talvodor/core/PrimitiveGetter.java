/*
 * A contract for getting a Primitive from a KeysetSource, which may fail with
 * GeneralSecurityException.
 */
package tech.talvodor.core;

import java.security.GeneralSecurityException;

public interface PrimitiveGetter {
    public abstract Primitive getPrimitive(KeysetSource keyset) throws GeneralSecurityException;
}
