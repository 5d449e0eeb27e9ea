// Stands in for the media player's renamed audio attributes.
package tech.talvodor.core;

public class PlaybackAttributes {
}
