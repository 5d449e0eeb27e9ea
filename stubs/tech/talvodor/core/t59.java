// Stand-in for media3's Extractor (renamed).
package tech.talvodor.core;

import androidx.media3.extractor.Extractor;

public interface t59 extends Extractor {
}
