// Stand-in for Compose animation's float animation spec as the decompiled code names it.
package tech.talvodor.core;

public interface FloatAnimSpec {
}
