// Stand-in for media3's SeekMap.Unseekable (renamed), handing on to the real one.
package tech.talvodor.core;

import androidx.media3.extractor.SeekMap;

public class x59 extends SeekMap.Unseekable implements k69 {
    public x59(long durationUs, long startPosition) {
        super(durationUs, startPosition);
    }
}
