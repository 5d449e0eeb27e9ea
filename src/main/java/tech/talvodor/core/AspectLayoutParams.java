package tech.talvodor.core;

import android.view.ViewGroup;

/**
 * Layout params of a view laid out at an aspect ratio.
 */
public class AspectLayoutParams extends ViewGroup.MarginLayoutParams {
    private AspectInfo aspect;

    public AspectLayoutParams(int width, int height) {
        super(width, height);
    }

    public AspectInfo getAspect() {
        return aspect;
    }

    public void setAspect(AspectInfo aspect) {
        this.aspect = aspect;
    }
}
