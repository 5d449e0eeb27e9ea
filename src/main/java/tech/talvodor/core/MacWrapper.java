/*
 * Produces and checks fixed-length authentication tags by passing the data to a Cipher2 along with
 * the tag size fixed at construction. The constructor rejects sizes below 10 bytes and then
 * computes one tag over an empty array. Any exception the primitive raises therefore surfaces when
 * the wrapper is built, not on first use. verify recomputes the tag for the data and compares it
 * with the supplied one.
 */
package tech.talvodor.core;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class MacWrapper implements MacPrimitive {
    public final Cipher2 primitive;
    public final int tagSize;

    public MacWrapper(Cipher2 primitive, int tagSize) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.primitive = primitive;
        this.tagSize = tagSize;
        // For example, 16 passes, while 8 is rejected before the primitive is used.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        primitive.computeTag(tagSize, new byte[0]);
    }

    @Override // tech.talvodor.core.MacPrimitive
    public void verify(byte[] mac, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (ListHelpers.isEqual(compute(data), mac)) {
            return;
        }
        // Reached when the recomputed tag and mac are not equal according to ListHelpers.isEqual.
        ErrorLog.fail("invalid MAC");
    }

    @Override // tech.talvodor.core.MacPrimitive
    public byte[] compute(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return this.primitive.computeTag(this.tagSize, data);
    }
}
