/*
 * Holds a parsed animation's timing, layers, precompositions, image assets, markers and logged
 * warnings. The duration comes from the frame range and frame rate. getImages rescales the image
 * assets whenever the display density differs from the one last seen, then records the new
 * density. findLayer matches layer names loosely, and toString lists only the precompositions.
 */
package tech.talvodor.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class AnimationComposition {
	/**
	 * Every message passed to addWarning; being a set, it stores a repeated message once, though
	 * each call still logs it.
	 */
	public final HashSet loggedWarnings;

	public HashMap fontMap;

	public ArrayList precomps;
	public int flags;
	public ArrayList layers;
	public HashMap images;
	public HashMap imagesScaled;
	public LoaderSparseArray characters;
	public MarkerList markers;
	public boolean hasDependencies;
	public Rect bounds;
	public float frameRate;
	public float startFrame;
	public float endFrame;
	public float scale;

	public final WarningCache warnings = new WarningCache();
	
	/**
	 * Frames divided by frames per second gives seconds; e.g. start 0, end 45 and rate 30 give
	 * 1500. The long cast truncates to whole milliseconds before the value widens back to float.
	 */
	public final float getDurationMs() {
		return (long) ((endFrame - startFrame) / frameRate * 1000.0F);
	}

	public AnimationComposition() {
		loggedWarnings = new HashSet();
		flags = 0;
	}

	public final void addWarning(String str) {
		Logger4.warning(str);
		loggedWarnings.add(str);
	}

	public final Map getImages() {
		float scale = ScaleUtils.dpScale();
		if (scale != this.scale) {
			Iterator it = imagesScaled.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry<String, ImageAsset> e = (Map.Entry<String, ImageAsset>)it.next();

				HashMap imgs = imagesScaled;
				String key = e.getKey();

				ImageAsset im = e.getValue();
				// Old density over new: a stored scale of 2 and a current scale of 4 give 0.5, so
				// a 100x100 asset becomes 50x50, and its bitmap, when loaded, is resampled with
				// filtering.
				float ratio = this.scale / scale;
				int width = (int)(im.width*ratio);
				int height = (int)(im.height*ratio);

				ImageAsset scaled = new ImageAsset(im.id, width, height, im.fileName, im.dirName);

				Bitmap bmap = im.bitmap;
				if(bmap != null) {
					scaled.bitmap = Bitmap.createScaledBitmap(bmap, width, height, true);
				}
				imgs.put(key, scaled);
			}
		}
		this.scale = scale;
		return imagesScaled;
	}

	public final NamedEntry findLayer(String name) {
		int size = layers.size();
		for (int i = 0; i < size; i++) {
			NamedEntry entry = (NamedEntry) layers.get(i);
			String entryName = entry.name;
			if (entryName.equalsIgnoreCase(name)) {
				return entry;
			}

			// Names may carry a trailing carriage return
			if (entryName.endsWith("\r")) {
				String trimmed = entryName.substring(0, entryName.length() - 1);
				if (trimmed.equalsIgnoreCase(name)) {
					return entry;
				}
			}
		}

		return null;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LottieComposition:\n");
		Iterator iterator = this.precomps.iterator();

		while(iterator.hasNext()) {
			LayerNode layer = (LayerNode)iterator.next();
			builder.append(layer.format("\t"));
		}

		return builder.toString();
	}
}
