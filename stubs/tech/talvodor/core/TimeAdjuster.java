// Stand-in for media3's timestamp adjuster interface (renamed internal).
package tech.talvodor.core;

public interface TimeAdjuster {
    long adjust(long timeUs);
}
