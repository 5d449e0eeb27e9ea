// Stands in for the media player's renamed audio attributes (older form).
package tech.talvodor.core;

public class LegacyPlaybackAttributes {
}
