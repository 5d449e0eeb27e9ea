// Stand-in for Compose animation's scroll/animation scope as the decompiled code names it.
package tech.talvodor.core;

public interface AnimationScope {
}
