// Stand-in for androidx.percentlayout.widget.PercentLayoutHelper (percentlayout is not served on
// Maven Central): only the per-child info that callers set.
package androidx.percentlayout.widget;

public class PercentLayoutHelper {
    public static class PercentLayoutInfo {
        public float aspectRatio;
    }
}
