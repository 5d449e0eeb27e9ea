// Stand-in for an outside library's scroll and progress callbacks (renamed).
package tech.talvodor.core;

public interface ScrollListener {
    void onFloatChanged(int index, float amount);

    void onProgress(int progress);
}
