/*
 * Sink state for reading samples: a buffer initialized from NalUnitUtil.NAL_START_CODE, a
 * four-byte header buffer, a sample count and index, and sync and encryption flags.
 */
package tech.talvodor.core;

public final class FragmentReader extends OutputSink {

  public final ParsableByteArray sampleBuffer;
  public final ParsableByteArray headerBuffer;

  public int sampleCount;
  public int currentSample;
  public boolean hasSyncSample;
  public boolean hasEncryption;

  public FragmentReader(OutputTarget input) {
    super(input, (byte) 11);
    sampleBuffer = new ParsableByteArray(NalUnitUtil.NAL_START_CODE);
    headerBuffer = new ParsableByteArray(4);
  }
}
