// Stand-in for Kotlin's per-thread java.util.Random holder as the decompiled code names it.
package tech.talvodor.core;

import java.util.Random;

public final class TaggedThreadLocal extends ThreadLocal {
    public final byte tag;

    public TaggedThreadLocal(byte tag) {
        this.tag = tag;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
