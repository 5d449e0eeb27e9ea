package tech.talvodor.core;

/**
 * A view's aspect ratio, width over height.
 */
public final class AspectInfo {
    public final float ratio;

    public AspectInfo(float ratio) {
        this.ratio = ratio;
    }
}
