/*
 * Draws one filled shape made by merging every path-producing content collected by setContents,
 * tinted by animated color and opacity, with an optional color filter and blur. The constructor
 * registers its animations with the layer and listens to them, so each value update calls execute
 * and invalidates the drawable. draw and getBounds both rebuild the one reused Path from the
 * collected paths.
 */
package tech.talvodor.core;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShapeContentLayer implements ContentNode, Executable, AdEventListener2 {
	public final Path path;
	public final PaintHolder2 fillPaint;

	public final RenderLayer layer;
	public final ColorAnimation fillColorAnimation;
	public final ColorAnimation opacityAnimation;
	public final String name;
	public final boolean hidden;
	public final ArrayList paths;
	public final CompositionDrawable drawable;
	public float lastBlurRadius;
	public ValueCallbackAnimation colorFilterAnimation;
	public PropertyAnimation blurAnimation;

	public ShapeContentLayer(CompositionDrawable drawable, RenderLayer layer, FillSpec shape) {
		super();

		this.path = new Path();
		this.fillPaint = new PaintHolder2(1, (byte)0);
		this.paths = new ArrayList();
		this.layer = layer;
		this.name = shape.name;
		PaintHolder opacityValue = shape.opacity;
		PaintHolder fillColor = shape.fillColor;
		this.hidden = shape.hidden;
		this.drawable = drawable;
		// Blur is animated only when the layer has a root that supplies a blur radius; otherwise
		// blur can still be added later through addValueCallback.
		if (layer.getRoot() != null) {
			blurAnimation = ((FloatValueSource) layer.getRoot().blurRadius).createAnimation();
			blurAnimation.addUpdateListener(this);
			layer.addAnimation(this.blurAnimation);
		 }

		// The color and opacity animations, and the fill type, are set only when the shape has a
		// fill color; draw and the color and opacity callbacks require these animations, so they
		// assume a fill color.
		if (fillColor != null) {
			this.path.setFillType(shape.fillType);
			PropertyAnimation colorAnimation = fillColor.createAnimation();
			this.fillColorAnimation = (ColorAnimation) colorAnimation;
			colorAnimation.addUpdateListener(this);
			layer.addAnimation(colorAnimation);
			PropertyAnimation opacityAnim = opacityValue.createAnimation();
			this.opacityAnimation = (ColorAnimation) opacityAnim;
			opacityAnim.addUpdateListener(this);
			layer.addAnimation(opacityAnim);
		 } else {
			this.fillColorAnimation = null;
			this.opacityAnimation = null;
		 }
	 }

	 @Override
	 public final void execute() {
		 this.drawable.invalidateSelf();
	 }

	 @Override
	 public final void setContents(List contentsBefore, List contentsAfter) {
		 Iterator iterator = contentsAfter.listIterator();

		 while(iterator.hasNext()) {
			 Object next = iterator.next();
			 ContentElement content = (ContentElement) next;
			 if (content instanceof PathSource) {
				 this.paths.add((PathSource) content);
			 }
		 }
	 }

	 @Override
	 public final void draw(Canvas canvas, Matrix matrix, int alpha, ShadowSettings shadow) {
		 if (this.hidden) {
			 return;
		 }

		 ColorAnimation colorAnimation = this.fillColorAnimation;
		 int color = colorAnimation.interpolateColor(colorAnimation.keyframes.getValueStart(), colorAnimation.getProgress());
		 // Opacity is an integer from 0 to 100: at 50 with an incoming alpha of 255, 255 times 0.5
		 // is 127.5, truncated to 127 before clamping and shifting into the top byte.
		 float opacity = (float)(((Integer)this.opacityAnimation.getValue()).intValue()) / 100.0F;
		 // Combined alpha in the top byte, color channels below
		 int paintColor = RenderUtils.clamp((int)((float)alpha * opacity)) << 24 | color & 16777215;
		 PaintHolder2 paint = this.fillPaint;
		 paint.setColor(paintColor);
		 ValueCallbackAnimation colorFilter = this.colorFilterAnimation;
		 if (colorFilter != null) {
			paint.setColorFilter((ColorFilter)colorFilter.getValue());
		 }

		 PropertyAnimation blur = this.blurAnimation;
		 if (blur != null) {
			float blurRadius = ((Float) blur.getValue()).floatValue();
			// A zero radius removes any blur; lastBlurRadius is still updated below.
			if ((double)blurRadius == (double)0.0F) {
				paint.setMaskFilter(null);
			} else if (blurRadius != this.lastBlurRadius) {
				RenderLayer layer = this.layer;
				BlurMaskFilter filter = null;
				if (layer.cachedRadius == blurRadius) {
					filter = layer.cachedFilter;
				} else {
					BlurMaskFilter created = new BlurMaskFilter(blurRadius/2.0F, BlurMaskFilter.Blur.NORMAL);
					layer.cachedFilter = created;
					layer.cachedRadius = blurRadius;
					filter = created;
				}
				paint.setMaskFilter(filter);
			 }
			this.lastBlurRadius = blurRadius;
		 }

		 if (shadow != null) {
			// Shadow alpha uses opacity alone, not the incoming alpha: opacity 0.5 gives 127.
			shadow.apply((int)(opacity * (float)255), paint);
		 } else {
			paint.clearShadowLayer();
		 }

		 Path path = this.path;
		 // Reset so paths from the previous draw do not accumulate; each child path is transformed
		 // by the matrix as it is added, and the union is drawn in one call.
		 path.reset();
		 int index = 0;

		 while(true) {
			 ArrayList paths = this.paths;
			 if (index >= paths.size()) {
				canvas.drawPath(path, paint);
				return;
			 }

			 path.addPath(((PathSource)this.paths.get(index)).getPath(), matrix);
			 ++index;
		 }
	 }

	 @Override
	 public final void resolveKeyPath(ElementPath keyPath, int depth, ArrayList accumulator, ElementPath currentPartialKeyPath) {
		 RenderUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
	 }

	 @Override
	 public final void getBounds(RectF outBounds, Matrix matrix, boolean applyParents) {
		 Path path = this.path;
		 path.reset();
		 int index = 0;

		 while(true) {
			 ArrayList paths = this.paths;
			 if (index >= paths.size()) {
				 path.computeBounds(outBounds, false);
				 // Padded by one pixel on each side: bounds 0,0,10,10 become -1,-1,11,11.
				 outBounds.set((float)(outBounds.left - 1.0F), (float)(outBounds.top - 1.0F), (float)(outBounds.right + 1.0F), (float)(outBounds.bottom + 1.0F));
				 return;
			 }

			 path.addPath(((PathSource)this.paths.get(index)).getPath(), matrix);
			 ++index;
		 }
	 }

	 @Override
	 public final String getName() {
		 return this.name;
	 }

	 @Override
	 public final void addValueCallback(Object property, RemoteEventSink callback) {
		 PointF position = PropertyKeys.POSITION;
		 // Property keys are compared by identity: 1 is the color key, 4 the opacity key
		 if (property == Integer.valueOf(1)) {
			 this.fillColorAnimation.setValueCallback(callback);
			 return;
		 }
		 if (property == Integer.valueOf(4)) {
			 this.opacityAnimation.setValueCallback(callback);
			 return;
		 }
		 ColorFilter colorFilterKey = PropertyKeys.COLOR_FILTER;
		 RenderLayer layer = this.layer;
		 // A new color filter replaces the previous one, whose animation is first removed from the
		 // layer so that only one drives the paint.
		 if (property == colorFilterKey) {
			 ValueCallbackAnimation previous = this.colorFilterAnimation;
			 if (previous != null) {
				 layer.removeAnimation(previous);
			 }

			 this.colorFilterAnimation = new ValueCallbackAnimation(null, callback);
			 this.colorFilterAnimation.addUpdateListener(this);
			 layer.addAnimation(this.colorFilterAnimation);
			 return;
		 }
		 // An existing blur animation takes the callback directly; otherwise a callback-only
		 // animation is created and registered. Any other property is ignored.
		 if (property == PropertyKeys.BLUR_RADIUS) {
			 PropertyAnimation blur = this.blurAnimation;
			 if (blur != null) {
				 blur.setValueCallback(callback);
				 return;
			 }
			 this.blurAnimation = new ValueCallbackAnimation(null, callback);
			 this.blurAnimation.addUpdateListener(this);
			 layer.addAnimation(this.blurAnimation);
		 }
	 }
 }
