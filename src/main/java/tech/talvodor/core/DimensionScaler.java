/*
 * Maps start, end, top and bottom dimensions to scaled values.
 */
package tech.talvodor.core;

public interface DimensionScaler {

    int scaleStart(int start);

    int scaleEnd(int end);

    int scaleTop(int top);

    int scaleBottom(int bottom);
}
