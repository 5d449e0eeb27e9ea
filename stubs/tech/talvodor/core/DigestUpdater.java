// Stand-in for Glide's Option.CacheKeyUpdater (renamed): writes an option's value into a cache key digest.
package tech.talvodor.core;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
