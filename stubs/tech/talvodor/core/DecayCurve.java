// Stand-in for Compose animation's decay animation spec as the decompiled code names it.
package tech.talvodor.core;

public interface DecayCurve {
}
