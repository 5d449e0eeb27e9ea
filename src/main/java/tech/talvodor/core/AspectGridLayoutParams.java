package tech.talvodor.core;

import android.view.ViewGroup;

/**
 * Layout params of a grid cell laid out at an aspect ratio.
 */
public class AspectGridLayoutParams extends ViewGroup.MarginLayoutParams {
    private AspectInfo aspect;

    public AspectGridLayoutParams(int width, int height) {
        super(width, height);
    }

    public AspectInfo getAspect() {
        return aspect;
    }

    public void setAspect(AspectInfo aspect) {
        this.aspect = aspect;
    }
}
