/*
 * Draws one stroke of an animated shape layer. The constructor maps the stroke spec's cap and join
 * to Paint settings, passes the rest to the stroke base class, and registers a color animation
 * with the owning layer. Each draw reads the current interpolated color into the shared paint,
 * applies any callback-supplied color filter, then lets the base class do the stroking. Value
 * callbacks can override the color or install a color-filter animation, which replaces any earlier
 * one.
 */
package tech.talvodor.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public final class ShapeStrokeLayer extends StrokeContentBase {
    public final LottieLayer animationHost;
    public final String name;
    public final boolean hidden;
    public final ColorAnimation colorAnimation;
    public ValueCallbackAnimation colorCallback;

    /**
     * Cap ordinal 0 gives BUTT, 1 gives ROUND and any other gives SQUARE. Join ordinal 0 gives
     * MITER, 1 ROUND, 2 BEVEL, and any other passes null.
     */
    public ShapeStrokeLayer(AnimatedDrawable drawable, LottieLayer layer, StrokeSpec stroke) {
        // Maps the stroke's cap and join type ordinals to Paint values.
        super(drawable, layer,
                EnumOrdinals.ordinal(stroke.capType) != 0 ? EnumOrdinals.ordinal(stroke.capType) != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT,
                EnumOrdinals.ordinal(stroke.joinType) != 0 ? EnumOrdinals.ordinal(stroke.joinType) != 1 ? EnumOrdinals.ordinal(stroke.joinType) != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER,
                stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.offset);
        this.animationHost = layer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        AnimationTrack animation = stroke.color.createAnimation();
        this.colorAnimation = (ColorAnimation) animation;
        // This layer listens to the color track, and the owning layer also holds it, the same way
        // the color-filter animation is later added and removed.
        animation.addUpdateListener(this);
        layer.addAnimation(animation);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int parentAlpha, ShadowParams shadow) {
        // Hidden strokes return before touching the paint, so the base draw never runs for them.
        if (this.hidden) {
            return;
        }
        ColorAnimation animation = this.colorAnimation;
        // The color comes from the current keyframe combined with the interpolated progress, so it
        // is recomputed on every draw.
        int color = animation.colorAt(animation.keyframes.currentKeyframe(), animation.getInterpolatedProgress());
        Paint paint = this.paint;
        paint.setColor(color);
        ValueCallbackAnimation callback = this.colorCallback;
        // The filter is only set when a color-filter callback has been installed.
        if (callback != null) {
            paint.setColorFilter((ColorFilter) callback.getValue());
        }
        super.draw(canvas, matrix, parentAlpha, shadow);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void addValueCallback(Object o, RemoteEventSink callback) {
        super.addValueCallback(o, callback);
        PointF pointF = AnimationProperties.POINT;
        // The key is compared by identity. Integer 2 comes from the boxed-Integer cache, so it
        // matches a caller passing an autoboxed literal 2.
        Integer strokeColorKey = 2;
        AnimationTrack animation = this.colorAnimation;
        if (o == strokeColorKey) {
            animation.setValueCallback(callback);
        } else if (o == AnimationProperties.COLOR_FILTER) {
            // The old filter animation is removed from the layer first, so only one stays
            // registered.
            if (this.colorCallback != null) {
                this.animationHost.removeAnimation(this.colorCallback);
            }
            this.colorCallback = new ValueCallbackAnimation(null, callback);
            this.colorCallback.addUpdateListener(this);
            this.animationHost.addAnimation(this.colorCallback);
        }
    }
}
