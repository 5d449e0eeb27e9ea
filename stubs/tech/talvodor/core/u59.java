// Stand-in for media3's ExtractorInput (renamed).
package tech.talvodor.core;

import androidx.media3.extractor.ExtractorInput;

public interface u59 extends ExtractorInput {
}
