// Stand-in for media3's Clock.DEFAULT (the system clock) as the decompiled code names it.
package tech.talvodor.core;

public final class SystemTimeSource {
    public static final SystemTimeSource DEFAULT = new SystemTimeSource();
}
