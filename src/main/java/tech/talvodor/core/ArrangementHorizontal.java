/*
 * Defines a contract for arranging horizontal sizes within totalSize into positions, with spacing
 * defaulting to zero.
 */
package tech.talvodor.core;

public interface ArrangementHorizontal {
    void arrange(ScreenDensity density, int totalSize, int[] sizes, LayoutDirectionMode direction, int[] positions);

    default float getSpacing() {
        return 0F;
    }
}
