// Stand-in for an outside library's clock interface (renamed internal).
package tech.talvodor.core;

public interface WallClock {
    long currentTimeMillis();
}
