/*
 * Turns a space-separated list of numbers into a short key and hashes it with a digest from
 * obtainDigest. It returns at most the first four hash bytes. The key layout depends on how many
 * numbers the seed holds, and hashing runs under the inherited lock.
 */
package tech.talvodor.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class HashedKeyBuilder extends ObjectHolderBase {
    public MessageDigest digest;

    public HashedKeyBuilder(byte b) {
        super(b);
    }

    public final byte[] hashKey(String seed) {
        byte[] key;
        String[] seedInts = seed.split(" ");
        // One number: its four bytes in little-endian order, so seed 7 gives the key 7,0,0,0.
        if (seedInts.length == 1) {
            int seedInt = NumberParsing.parseNumber(seedInts[0]);
            ByteBuffer keyBuffer = ByteBuffer.allocate(4);
            keyBuffer.order(ByteOrder.LITTLE_ENDIAN);
            keyBuffer.putInt(seedInt);
            key = keyBuffer.array();
        } else if (seedInts.length < 5) {
            key = new byte[seedInts.length * 2];
            for (int i = 0; i < seedInts.length; i++) {
                int seedInt2 = NumberParsing.parseNumber(seedInts[i]);
                // Two to four numbers: two bytes each, with the high 16 bits XORed onto the low
                // 16. For 65537 that is 1 ^ 1 = 0, giving the bytes 0,0.
                int disturb = (seedInt2 >> 16) ^ ((char) seedInt2);
                byte low = (byte) disturb;
                byte high = (byte) (disturb >> 8);
                key[i * 2] = new byte[]{low, high}[0];
                key[(i * 2) + 1] = high;
            }
        } else {
            key = new byte[seedInts.length];
            for (int i2 = 0; i2 < seedInts.length; i2++) {
                int seedInt3 = NumberParsing.parseNumber(seedInts[i2]);
                // Five or more numbers: one byte each, the XOR of all four bytes of the value.
                key[i2] = (byte) (((seedInt3 >> 8) & 255) ^ (((seedInt3 >> 16) & 255) ^ (seedInt3 & 255)) ^ (seedInt3 >> 24));
            }
        }
        this.digest = obtainDigest();
        synchronized (this.lock) {
            // With no digest available, the result is an empty array rather than an exception.
            if (this.digest == null) {
                return new byte[0];
            }
            int hashLen = 4;
            this.digest.reset();
            this.digest.update(key);
            byte[] fullHash = this.digest.digest();
            // Digests shorter than four bytes are returned whole.
            if (fullHash.length <= 4) {
                hashLen = fullHash.length;
            }
            byte[] output = new byte[hashLen];
            System.arraycopy(fullHash, 0, output, 0, hashLen);
            return output;
        }
    }
}
