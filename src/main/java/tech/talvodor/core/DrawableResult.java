/*
 * Immutable image result carrying the loaded drawable, the request source, the data origin, an
 * optional size and cache key, and crossfade and hardware flags. equals and hashCode both take all
 * seven fields into account.
 */
package tech.talvodor.core;

import android.graphics.drawable.Drawable;

public final class DrawableResult extends ResultBase {
   public final Drawable drawable;
   public final ImageRequestSource source;
   public final DataOrigin dataSource;
   /**
    * May be null, as may cacheKey; equals and hashCode both accept null for these two.
    */
   public final ImageSize size;
   public final String cacheKey;
   public final boolean crossfade;
   public final boolean allowHardware;

   public  DrawableResult(final Drawable drawable, final ImageRequestSource source, final DataOrigin dataSource, final ImageSize size, final String cacheKey, final boolean crossfade, final boolean allowHardware) {
      this.drawable = drawable;
      this.source = source;
      this.dataSource = dataSource;
      this.size = size;
      this.cacheKey = cacheKey;
      this.crossfade = crossfade;
      this.allowHardware = allowHardware;
   }

   @Override
   public final Drawable getDrawable() {
      return this.drawable;
   }

   @Override
   public final ImageRequestSource getSource() {
      return this.source;
   }

   @Override
   public final boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      if (o instanceof DrawableResult) {
         final DrawableResult drawableResult = (DrawableResult)o;
         // Reference fields go through ObjectEquality.areEqual, while dataSource and both flags
         // compare with ==.
         if (ObjectEquality.areEqual(this.drawable, drawableResult.drawable) && ObjectEquality.areEqual(this.source, drawableResult.source) && this.dataSource == drawableResult.dataSource && ObjectEquality.areEqual(this.size, drawableResult.size) && ObjectEquality.areEqual(this.cacheKey, drawableResult.cacheKey) && this.crossfade == drawableResult.crossfade && this.allowHardware == drawableResult.allowHardware) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // drawable, source and dataSource are dereferenced directly, so hashing needs all three to
      // be non-null.
      final int drawableHash = this.drawable.hashCode();
      // Each field is folded in as (field hash + running hash) * 31; with drawable hash 1 and
      // source hash 2 this step gives (2 + 31) * 31 = 1023.
      final int withSource = (this.source.hashCode() + drawableHash * 31) * 31;
      final int withDataSource = (this.dataSource.hashCode() + withSource) * 31;
      final ImageSize size = this.size;
      int sizeHash;
      if (size != null) {
         sizeHash = size.hashCode();
      }
      else {
         // A null size or cache key adds 0 at its step.
         sizeHash = 0;
      }
      final int withSize = (withDataSource + sizeHash) * 31;
      final String cacheKey = this.cacheKey;
      int cacheKeyHash;
      if (cacheKey != null) {
         cacheKeyHash = cacheKey.hashCode();
      }
      else {
         cacheKeyHash = 0;
      }
      // crossfade is folded in through LogUtil.combine, and allowHardware's Boolean.hashCode is
      // added last.
      return Boolean.hashCode(this.allowHardware) + LogUtil.combine((withSize + cacheKeyHash) * 31, 31, this.crossfade);
   }
}
