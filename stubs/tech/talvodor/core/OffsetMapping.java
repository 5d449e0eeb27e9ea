// Stand-in for Compose text's OffsetMapping (renamed internal).
package tech.talvodor.core;

public interface OffsetMapping {
    int originalToTransformed(int offset);

    int transformedToOriginal(int offset);
}
