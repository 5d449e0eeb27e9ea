// Stand-in for media3's SeekMap (renamed).
package tech.talvodor.core;

import androidx.media3.extractor.SeekMap;

public interface k69 extends SeekMap {
}
