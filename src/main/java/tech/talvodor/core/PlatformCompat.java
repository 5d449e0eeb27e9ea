/*
 * Thin static wrappers around platform and support-library calls, each fixing some of the
 * arguments. Two save CoordinatorLayout attribute data for a styleable, one using a default style
 * resource and the other a theme style attribute. Two ask a TextPaint for a cursor position over
 * text starting at index 0 read left to right, one moving after the offset and one before it.
 * Three set single RenderNode properties, and one opens a content URI as an image asset.
 */
package tech.talvodor.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.obvizo.jandroid.R;

import java.io.FileNotFoundException;

public abstract class PlatformCompat {
   public static void loadCoordinatorStyle(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray array) {
      // Passes 0 as the default style attribute, so the attribute values come from the set and the
      // fixed CoordinatorLayout widget style.
      layout.saveAttributeDataForStyleable(context, attrs, set, array, 0, R.style.Widget_Support_CoordinatorLayout);
   }

   public static void loadCoordinatorLayoutAttrs(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray array) {
      // Passes the coordinatorLayoutStyle theme attribute and 0 as the default style resource.
      layout.saveAttributeDataForStyleable(context, attrs, set, array, R.attr.coordinatorLayoutStyle, 0);
   }

   public static int findTextRunEnd(TextPaint paint, CharSequence text, int contextEnd, int offset) {
      // Option 0 is Paint.CURSOR_AFTER, so this returns the cursor position after offset within
      // the context 0 to contextEnd, with the text treated as left to right.
      return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 0);
   }

   public static int findTextRunCursor(TextPaint paint, CharSequence text, int contextEnd, int offset) {
      // Option 2 is Paint.CURSOR_BEFORE, giving the cursor position before offset with the same
      // context and direction.
      return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 2);
   }

   public static void resetTranslationY(RenderNode node) {
      node.setTranslationY(0.0F);
   }

   public static void applyScaleY(RenderNode node, float scale) {
      node.setScaleY(scale);
   }

   public static void applyClipToBounds(RenderNode node, boolean clip) {
      node.setClipToBounds(clip);
   }

   public static AssetFileDescriptor openImageAsset(ContentResolver resolver, Uri uri, Bundle options) throws FileNotFoundException {
      // Requests any image MIME type and passes no cancellation signal.
      return resolver.openTypedAssetFile(uri, "image/*", options, null);
   }
}
