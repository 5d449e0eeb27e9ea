// Stand-in for Compose's OffsetMapping (renamed): maps text offsets between the original and the shown text.
package tech.talvodor.core;

public interface OffsetTranslator {
    int originalToTransformed(int offset);

    int transformedToOriginal(int offset);
}
