// Stand-in for Kotlin's AbstractPlatformRandom (a random backed by a java.util.Random) as the decompiled code names it.
package tech.talvodor.core;

import java.util.Random;

public abstract class PlatformRandomBase {
    public abstract Random getRandom();
}
