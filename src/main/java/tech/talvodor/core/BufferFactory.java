/*
 * Creates a SampleBuffer from a length, a TrackFormat and an int array of state.
 */
package tech.talvodor.core;

public interface BufferFactory {
    SampleBuffer createBuffer(int length, TrackFormat format, int[] state);
}
