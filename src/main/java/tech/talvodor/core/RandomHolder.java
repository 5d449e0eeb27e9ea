/*
 * Returns the Random held by a TaggedThreadLocal built with tag 8, and getClass throws
 * NullPointerException when that value is null.
 */
package tech.talvodor.core;

import java.util.Random;

public final class RandomHolder extends PlatformRandomBase {
    public final TaggedThreadLocal random = new TaggedThreadLocal((byte) 8);

    @Override
    public final Random getRandom() {
        Object random = this.random.get();
        random.getClass();
        return (Random) random;
    }
}
