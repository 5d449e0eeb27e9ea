/*
 * Turns CSS-like block style strings into Compose modifiers, text styles, colours and alignment
 * codes, and paints background images and box shadows onto a draw scope. applyStyleModifier is the
 * main entry: it reads BlockSettings and BlockStyles and chains size, margin, shadow, clip,
 * border, background and padding modifiers in that order. Along the way it calls
 * boxShadowModifier, parseCssColor, hasBorderRadius and withBackgroundStyle. withBackgroundStyle
 * keeps the loaded background image in state held by the composer and adds a draw block only once
 * that state holds an image. Colours resolve var references through a variables map and a colour
 * palette.
 */
package tech.talvodor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only static methods and no fields; being abstract, it cannot be instantiated directly.
 */
public abstract class CssStyleUtils {
   // Sizes and offsets are packed into a long: x (width) in the high 32 bits, y (height) in the low 32 bits.
   public static final UnitValue drawBackgroundImage(final BlockStyles blockStyles, final MutableState backgroundImage, DrawTarget drawScope) {
      // Sizes the background image from background-size, places it from background-position, and
      // fills the whole draw area with a bitmap shader of the result. The image is read three
      // times from backgroundImage, so that state must hold a non-null ImageHolder throughout.
      // Without styles the size defaults to cover and the position to center. Any background-size
      // other than cover or contain draws the image at its own pixel size.
      ImageHolder holder = (ImageHolder)backgroundImage.getValue();
      float imageWidth = (float)holder.bitmap.getWidth();
      holder = (ImageHolder)backgroundImage.getValue();
      float imageHeight = (float)holder.bitmap.getHeight();
      long imageSize = Float.floatToRawIntBits(imageHeight) & 0xffffffffL | (long)Float.floatToRawIntBits(imageWidth) << 32;
      long containerSize = drawScope.getSize();
      String backgroundSize;
      if (blockStyles == null || (backgroundSize = blockStyles.getBackgroundSize()) == null) {
         backgroundSize = "cover";
      }

      // Orientation comes from the unpacked width and height: equal is square, wider is landscape,
      // otherwise portrait. The container is classified the same way below.
      int imageX = (int)(imageSize >> 32);
      int imageY = (int)(imageSize & 0xffffffffL);
      String imageOrientation;
      if (Float.intBitsToFloat(imageX) == Float.intBitsToFloat(imageY)) {
         imageOrientation = "square";
      } else if (Float.intBitsToFloat(imageX) > Float.intBitsToFloat(imageY)) {
         imageOrientation = "landscape";
      } else {
         imageOrientation = "portrait";
      }

      int containerX = (int)(containerSize >> 32);
      int containerY = (int)(containerSize & 0xffffffffL);
      String containerOrientation;
      if (Float.intBitsToFloat(containerX) == Float.intBitsToFloat(containerY)) {
         containerOrientation = "square";
      } else if (Float.intBitsToFloat(containerX) > Float.intBitsToFloat(containerY)) {
         containerOrientation = "landscape";
      } else {
         containerOrientation = "portrait";
      }

      // Both ratios feed the two candidate sizes. coverSize keeps the container height and takes
      // width = height × width/height. scaledSize starts at the container width with height =
      // width × height/width. For a 300×200 image in a 400×200 container, coverSize is 300×200 and
      // scaledSize starts at 400×266.67.
      float imageAspectRatio = Float.intBitsToFloat(imageX) / Float.intBitsToFloat(imageY);
      float imageAspectRatioInv = Float.intBitsToFloat(imageY) / Float.intBitsToFloat(imageX);
      // Image scaled to the container height
      long coverSize = (long)Float.floatToRawIntBits(Float.intBitsToFloat(containerY) * imageAspectRatio) << 32 | Float.floatToRawIntBits(Float.intBitsToFloat(containerY)) & 0xffffffffL;
      // Image scaled to the container width; replaced below by the size actually drawn
      long scaledSize = Float.floatToRawIntBits(Float.intBitsToFloat(containerX) * imageAspectRatioInv) & 0xffffffffL | (long)Float.floatToRawIntBits(Float.intBitsToFloat(containerX)) << 32;
      // For cover, the branches pick the candidate that leaves no gap. A landscape container with
      // a landscape image uses coverSize when its width reaches the container width, else the
      // width-matched size; a portrait or square image keeps the width-matched size. A portrait
      // container uses coverSize for square and landscape images, and for portrait images only
      // when the width-matched height falls short. A square container takes its own size for a
      // square image, coverSize for landscape and the width-matched size for portrait.
      if (backgroundSize.equals("cover")) {
         // Each hashCode test is paired with equals on the expected name, so a branch is taken
         // only on an exact string match.
         int containerHash = containerOrientation.hashCode();
         if (containerHash != -894674659) {
            if (containerHash != 729267099) {
               if (containerHash == 1430647483 && containerOrientation.equals("landscape")) {
                  int imageHash = imageOrientation.hashCode();
                  if (imageHash != -894674659) {
                     if (imageHash != 729267099) {
                        if (imageHash == 1430647483 && imageOrientation.equals("landscape")) {
                           // coverSize was built from the container height, so the first test is
                           // always false and the choice rests on width. Example: container
                           // 400×200 and image 300×100 give coverSize 600×200. Since 600 is not
                           // below 400, 600×200 is used and the extra width falls outside the
                           // drawn rectangle.
                           if (Float.intBitsToFloat((int)(coverSize & 0xffffffffL)) != Float.intBitsToFloat(containerY)
                                 || !(Float.intBitsToFloat((int)(coverSize >> 32)) < Float.intBitsToFloat(containerX))) {
                              scaledSize = coverSize;
                           }
                        } else {
                           scaledSize = imageSize;
                        }
                     } else if (!imageOrientation.equals("portrait")) {
                        scaledSize = imageSize;
                     }
                  } else if (!imageOrientation.equals("square")) {
                     scaledSize = imageSize;
                  }
               } else {
                  scaledSize = imageSize;
               }
            } else if (containerOrientation.equals("portrait")) {
               int imageHash = imageOrientation.hashCode();
               if (imageHash == -894674659) {
                  if (imageOrientation.equals("square")) {
                     scaledSize = coverSize;
                  } else {
                     scaledSize = imageSize;
                  }
               } else if (imageHash != 729267099) {
                  if (imageHash == 1430647483 && imageOrientation.equals("landscape")) {
                     scaledSize = coverSize;
                  } else {
                     scaledSize = imageSize;
                  }
               } else if (imageOrientation.equals("portrait")) {
                  // scaledSize still holds the width-matched size here, so its width always equals
                  // the container width; coverSize is taken only when that size would leave space
                  // below the image.
                  if (Float.intBitsToFloat((int)(scaledSize >> 32)) == Float.intBitsToFloat(containerX)
                        && Float.intBitsToFloat((int)(scaledSize & 0xffffffffL)) < Float.intBitsToFloat(containerY)) {
                     scaledSize = coverSize;
                  }
               } else {
                  scaledSize = imageSize;
               }
            } else {
               scaledSize = imageSize;
            }
         } else if (containerOrientation.equals("square")) {
            int imageHash = imageOrientation.hashCode();
            if (imageHash == -894674659) {
               if (imageOrientation.equals("square")) {
                  scaledSize = containerSize;
               } else {
                  scaledSize = imageSize;
               }
            } else if (imageHash != 729267099) {
               if (imageHash == 1430647483 && imageOrientation.equals("landscape")) {
                  scaledSize = coverSize;
               } else {
                  scaledSize = imageSize;
               }
            } else if (!imageOrientation.equals("portrait")) {
               scaledSize = imageSize;
            }
         } else {
            scaledSize = imageSize;
         }
      } else if (backgroundSize.equals("contain")) {
         int containerHash = containerOrientation.hashCode();
         if (containerHash != -894674659) {
            if (containerHash != 729267099) {
               if (containerHash == 1430647483 && containerOrientation.equals("landscape")) {
                  int imageHash = imageOrientation.hashCode();
                  if (imageHash == -894674659) {
                     if (imageOrientation.equals("square")) {
                        scaledSize = coverSize;
                     } else {
                        scaledSize = imageSize;
                     }
                  } else if (imageHash == 729267099) {
                     if (imageOrientation.equals("portrait")) {
                        scaledSize = coverSize;
                     } else {
                        scaledSize = imageSize;
                     }
                  } else if (imageHash == 1430647483 && imageOrientation.equals("landscape")) {
                     // The width test is always false, since scaledSize is width-matched here.
                     // Example: container 400×200 and image 300×200 give a width-matched height of
                     // 266.67, which is not below 200. So coverSize 300×200 is used, leaving 50 px
                     // on each side.
                     if (Float.intBitsToFloat((int)(scaledSize >> 32)) != Float.intBitsToFloat(containerX)
                           || !(Float.intBitsToFloat((int)(scaledSize & 0xffffffffL)) < Float.intBitsToFloat(containerY))) {
                        scaledSize = coverSize;
                     }
                  } else {
                     scaledSize = imageSize;
                  }
               } else {
                  scaledSize = imageSize;
               }
            } else if (containerOrientation.equals("portrait")) {
               int imageHash = imageOrientation.hashCode();
               if (imageHash != -894674659) {
                  if (imageHash != 729267099) {
                     if (imageHash != 1430647483 || !imageOrientation.equals("landscape")) {
                        scaledSize = imageSize;
                     }
                  } else if (imageOrientation.equals("portrait")) {
                     // The height test is always true. Example: container 200×400 and image
                     // 100×300 give coverSize of about 133.33×400; that is narrower than 200, so
                     // it is used.
                     if (Float.intBitsToFloat((int)(coverSize & 0xffffffffL)) == Float.intBitsToFloat(containerY)
                           && Float.intBitsToFloat((int)(coverSize >> 32)) < Float.intBitsToFloat(containerX)) {
                        scaledSize = coverSize;
                     }
                  } else {
                     scaledSize = imageSize;
                  }
               } else if (!imageOrientation.equals("square")) {
                  scaledSize = imageSize;
               }
            } else {
               scaledSize = imageSize;
            }
         } else if (containerOrientation.equals("square")) {
            int imageHash = imageOrientation.hashCode();
            if (imageHash == -894674659) {
               if (imageOrientation.equals("square")) {
                  // A square image in a square container takes the container size as is, matching
                  // both edges exactly under cover and contain alike.
                  scaledSize = containerSize;
               } else {
                  scaledSize = imageSize;
               }
            } else if (imageHash == 729267099) {
               if (imageOrientation.equals("portrait")) {
                  scaledSize = coverSize;
               } else {
                  scaledSize = imageSize;
               }
            } else if (imageHash != 1430647483 || !imageOrientation.equals("landscape")) {
               scaledSize = imageSize;
            }
         } else {
            scaledSize = imageSize;
         }
      } else {
         scaledSize = imageSize;
      }

      // drawSize is read again from the draw scope and is the size the offsets are measured
      // against, in the same packed layout.
      long drawSize = drawScope.getSize();
      String backgroundPosition;
      if (blockStyles == null || (backgroundPosition = blockStyles.getBackgroundPosition()) == null) {
         backgroundPosition = "center";
      }

      long offset;
      // Offset is the image's top-left corner inside the draw area: left or top gives 0, right or
      // bottom gives the full leftover, and center gives half. The leftover turns negative when
      // the image is larger, so centring a covering image shifts it up or left. Example: a 400×200
      // area and a 600×200 image with center give offset (-100, 0).
      switch(backgroundPosition) {
      case "left bottom": {
         float offsetY = Float.intBitsToFloat((int)(drawSize & 0xffffffffL)) - Float.intBitsToFloat((int)(scaledSize & 0xffffffffL));
         offset = (long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
         break;
      }
      case "left center": {
         float offsetY = (Float.intBitsToFloat((int)(drawSize & 0xffffffffL)) - Float.intBitsToFloat((int)(scaledSize & 0xffffffffL))) / 2.0F;
         offset = (long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
         break;
      }
      case "right top": {
         float offsetX = Float.intBitsToFloat((int)(drawSize >> 32)) - Float.intBitsToFloat((int)(scaledSize >> 32));
         offset = (long)Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
         break;
      }
      case "center": {
         float offsetX = (Float.intBitsToFloat((int)(drawSize >> 32)) - Float.intBitsToFloat((int)(scaledSize >> 32))) / 2.0F;
         float offsetY = (Float.intBitsToFloat((int)(drawSize & 0xffffffffL)) - Float.intBitsToFloat((int)(scaledSize & 0xffffffffL))) / 2.0F;
         offset = (long)Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
         break;
      }
      case "center bottom": {
         float offsetX = (Float.intBitsToFloat((int)(drawSize >> 32)) - Float.intBitsToFloat((int)(scaledSize >> 32))) / 2.0F;
         float offsetY = Float.intBitsToFloat((int)(drawSize & 0xffffffffL)) - Float.intBitsToFloat((int)(scaledSize & 0xffffffffL));
         offset = (long)Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
         break;
      }
      case "center top": {
         float offsetX = (Float.intBitsToFloat((int)(drawSize >> 32)) - Float.intBitsToFloat((int)(scaledSize >> 32))) / 2.0F;
         offset = (long)Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
         break;
      }
      case "right bottom": {
         float offsetX = Float.intBitsToFloat((int)(drawSize >> 32)) - Float.intBitsToFloat((int)(scaledSize >> 32));
         float offsetY = Float.intBitsToFloat((int)(drawSize & 0xffffffffL)) - Float.intBitsToFloat((int)(scaledSize & 0xffffffffL));
         offset = (long)Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
         break;
      }
      case "right center": {
         float offsetX = Float.intBitsToFloat((int)(drawSize >> 32)) - Float.intBitsToFloat((int)(scaledSize >> 32));
         float offsetY = (Float.intBitsToFloat((int)(drawSize & 0xffffffffL)) - Float.intBitsToFloat((int)(scaledSize & 0xffffffffL))) / 2.0F;
         offset = (long)Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
         break;
      }
      case "left top":
         offset = (long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
         break;
      // Any other string, including an empty one or a single keyword such as top, gets a zero
      // offset, the same as left top.
      default:
         offset = 0L;
         break;
      }

      // The shader is translated by the offset through its local matrix, so the image moves while
      // the rectangle drawn below still covers the full draw area.
      CanvasWrapper canvasWrapper = drawScope.getDrawContext().getCanvas();
      Matrix matrix = new Matrix();
      matrix.postTranslate(Float.intBitsToFloat((int)(offset >> 32)), Float.intBitsToFloat((int)(offset & 0xffffffffL)));
      holder = (ImageHolder)backgroundImage.getValue();
      // The packed float size is truncated to whole pixels, so 266.67 becomes 266.
      // Bitmap.createScaledBitmap throws for a width or height of zero or less, and its last
      // argument requests filtered scaling.
      Bitmap bitmap = Bitmap.createScaledBitmap(BitmapUtils.toAndroidBitmap(holder), (int)Float.intBitsToFloat((int)(scaledSize >> 32)),
            (int)Float.intBitsToFloat((int)(scaledSize & 0xffffffffL)), true);
      ImageHolder scaledImage = new ImageHolder(bitmap);
      String backgroundRepeat;
      if (blockStyles != null) {
         backgroundRepeat = blockStyles.getBackgroundRepeat();
      } else {
         backgroundRepeat = null;
      }

      // Tile mode 1 repeats the image, 3 leaves the area outside of it empty
      boolean repeatX = StringUtils.equalsSafe(backgroundRepeat, "repeat-x");
      // repeat-x and repeat enable horizontal tiling, and repeat-y and repeat enable vertical
      // tiling. A null or unknown value, including no-repeat, gives tile mode 3 on that axis.
      int tileModeX = repeatX || StringUtils.equalsSafe(backgroundRepeat, "repeat") ? 1 : 3;
      String backgroundRepeatY = null;
      if (blockStyles != null) {
         backgroundRepeatY = blockStyles.getBackgroundRepeat();
      }

      int tileModeY = StringUtils.equalsSafe(backgroundRepeatY, "repeat-y") || StringUtils.equalsSafe(backgroundRepeatY, "repeat") ? 1 : 3;
      // The shader is built on the scaled bitmap rather than the original, so any tiling repeats
      // at the drawn size.
      Shader shader = new BitmapShader(BitmapUtils.toAndroidBitmap(scaledImage), TileModes.toAndroidTileMode(tileModeX), TileModes.toAndroidTileMode(tileModeY));
      shader.setLocalMatrix(matrix);
      Paint paint = (Paint)PaintPool.obtain().paint;
      paint.setAntiAlias(true);
      paint.setShader(shader);

      // The canvas wrapper is cast to NativeCanvasWrapper to reach its Android canvas. restore
      // sits in finally so it pairs with save even when the cast or the draw throws.
      try {
         canvasWrapper.save();
         Canvas emptyCanvas = CanvasDefaults.emptyCanvas;
         ((NativeCanvasWrapper)canvasWrapper).nativeCanvas
            .drawRect(0.0F, 0.0F, Float.intBitsToFloat((int)(drawScope.getSize() >> 32)),
               Float.intBitsToFloat((int)(drawScope.getSize() & 0xffffffffL)), paint);
      } finally {
         canvasWrapper.restore();
      }

      return UnitValue.INSTANCE;
   }

   /**
    * Maps a justify-content value to a horizontal arrangement: flex-end gives end and center gives
    * center. flex-start, null and any unknown value give start.
    */
   public static final JustifyContentValue parseJustifyContent(final String value) {
      StartArrangement start = FlexArrangements.start;
      if (value != null) {
         int hashCode = value.hashCode();
         if (hashCode != -1364013995) {
            if (hashCode != -46581362) {
               if (hashCode == 1742952711 && value.equals("flex-end")) {
                  return FlexArrangements.end;
               }
            } else {
               value.equals("flex-start");
            }
         } else if (value.equals("center")) {
            return FlexArrangements.center;
         }
      }

      return start;
   }

   /**
    * Matches the same way as parseJustifyContent but returns vertical arrangements: flex-end gives
    * bottom, center gives centerVertically, and everything else, including null, gives top.
    */
   public static final AlignItems parseAlignItems(final String value) {
      TopArrangement top = FlexArrangements.top;
      if (value != null) {
         int hashCode = value.hashCode();
         if (hashCode != -1364013995) {
            if (hashCode != -46581362) {
               if (hashCode == 1742952711 && value.equals("flex-end")) {
                  return FlexArrangements.bottom;
               }
            } else {
               value.equals("flex-start");
            }
         } else if (value.equals("center")) {
            return FlexArrangements.centerVertically;
         }
      }

      return top;
   }

   // Returns 3 for center, 6 for right and 5 (the default) for left
   public static final int parseTextAlignStyle(final String style) {
      // Center is tested before right, so a style string holding both yields 3.
      if (StringExtensions.contains(style, "text-align:center", false)) {
         return 3;
      }

      if (StringExtensions.contains(style, "text-align:right", false)) {
         return 6;
      }

      StringExtensions.contains(style, "text-align:left", false);
      return 5;
   }

   /**
    * Adds the block's background image, once loaded, as a draw layer on top of modifier. Two state
    * objects, imageCache and backgroundImage, both start as null and are kept in composer slots
    * across recompositions. A BackgroundImageLoader built from the styles, form context, Android
    * context and those states is passed to EffectsKt.d. Until backgroundImage holds an
    * ImageHolder, the incoming modifier is returned unchanged.
    */
   public static final ComposeModifier withBackgroundStyle(ComposeModifier modifier, BlockStyles overrideStyles, final Composer composer, int changed) {
      composer.S(-612631167);
      final Context context = (Context)composer.z(CompositionLocals.LocalContext);
      final FormContext formContext = (FormContext)composer.z(LocalConfig.LocalFormContext);
      // A slot value equal to Composer.Companion.a means nothing is stored yet. The new state is
      // then stored with J, so the same instance is found in this slot on later passes; that
      // relies on the g calls keeping a fixed order.
      Object cached = composer.g();
      Object empty = Composer.Companion.a;
      if (cached == empty) {
         cached = SnapshotStateKt.f(null);
         composer.J(cached);
      }

      MutableState imageCache = (MutableState)cached;
      Object cachedImage = composer.g();
      if (cachedImage == empty) {
         cachedImage = SnapshotStateKt.f(null);
         composer.J(cachedImage);
      }

      MutableState backgroundImage = (MutableState)cachedImage;
      // & binds tighter than ^, so this is (changed & 0x70) ^ 0x30. Example: changed 0 gives 48,
      // so R on overrideStyles is consulted. changed 0x20 gives 16, but (changed & 0x30) == 32
      // holds, forcing a new loader. changed 0x10 gives 32, leaving only the l checks to decide.
      int stylesBits = changed & 0x70 ^ 0x30;
      // The non-short-circuit | makes both l calls, on formContext and on context, run on every
      // pass whatever the first operand yields.
      boolean invalid = (stylesBits > 32 && composer.R(overrideStyles) || (changed & 0x30) == 32) | composer.l(formContext) | composer.l(context);
      Object loader = composer.g();
      // The loader is rebuilt when the styles or either local changed, so the effect gets one
      // holding current values; otherwise the stored one is reused.
      if (invalid || loader == empty) {
         loader = new BackgroundImageLoader(overrideStyles, formContext, context, backgroundImage, imageCache, null);
         composer.J(loader);
      }

      EffectBlock effect = (EffectBlock)loader;
      EffectsKt.d(composer, UnitValue.INSTANCE, effect);
      if ((ImageHolder)backgroundImage.getValue() == null) {
         composer.I();
         return modifier;
      }

      // Repeats the styles test from invalid without the l calls, so the draw block is rebuilt
      // only when overrideStyles changed or nothing is stored in the slot yet.
      int stylesChanged = (stylesBits <= 32 || !composer.R(overrideStyles)) && (changed & 0x30) != 32 ? 0 : 1;
      Object drawer = composer.g();
      if (stylesChanged != 0 || drawer == empty) {
         drawer = new BackgroundClickHandler(overrideStyles, backgroundImage, (byte)0);
         composer.J(drawer);
      }

      // The BackgroundClickHandler instance is passed as the DrawBlock, so it is what paints on
      // this modifier.
      ComposeModifier result = CursorColumns.draw(modifier, (DrawBlock)drawer);
      composer.I();
      return result;
   }

   /**
    * Picks an entry from TypographyLocals.LocalTypography by heading level and replaces its font
    * family. h1 to h6 select the matching field, and null or any other string selects body1. When
    * bit 2 of defaults is set, fontFamily is ignored as if null. A null typeface gives
    * FontFamilies.DEFAULT rather than keeping the entry's own family.
    */
   public static final ComposeTextStyle headingTextStyle(final String type, final Typeface fontFamily, Composer composer, int defaults) {
      Typeface typeface;
      if ((defaults & 2) != 0) {
         typeface = null;
      } else {
         typeface = fontFamily;
      }

      ComposeTextStyle textStyle;
      if (type != null) {
         switch(type) {
         case "h1":
            composer.S(-1025338554);
            textStyle = ((AppTypography)composer.z(TypographyLocals.LocalTypography)).h1;
            composer.I();
            break;
         case "h2":
            composer.S(-1025336793);
            textStyle = ((AppTypography)composer.z(TypographyLocals.LocalTypography)).h2;
            composer.I();
            break;
         case "h3":
            composer.S(-1025335002);
            textStyle = ((AppTypography)composer.z(TypographyLocals.LocalTypography)).h3;
            composer.I();
            break;
         case "h4":
            composer.S(-1025333245);
            textStyle = ((AppTypography)composer.z(TypographyLocals.LocalTypography)).h4;
            composer.I();
            break;
         case "h5":
            composer.S(-1025331580);
            textStyle = ((AppTypography)composer.z(TypographyLocals.LocalTypography)).h5;
            composer.I();
            break;
         case "h6":
            composer.S(-1025329885);
            textStyle = ((AppTypography)composer.z(TypographyLocals.LocalTypography)).h6;
            composer.I();
            break;
         default:
            composer.S(-1025328221);
            textStyle = ((AppTypography)composer.z(TypographyLocals.LocalTypography)).body1;
            composer.I();
            break;
         }
      } else {
         composer.S(-1025328221);
         textStyle = ((AppTypography)composer.z(TypographyLocals.LocalTypography)).body1;
         composer.I();
      }

      return ComposeTextStyle.copy(textStyle, 0L, 0L, null, typeface != null ? SharedUtils.createFontFamily(typeface) : FontFamilies.DEFAULT, 0L, 0, 0L, null, 16777183);
   }

   // Returns 3 for center, 6 for right and 5 (the default) for left
   public static final int parseTextAlign(BlockSettings properties) {
      // textAlign wins when present, and alignment is read only when textAlign is null. So an
      // unknown textAlign such as justify returns 5 even if alignment is right. right gives 6,
      // center gives 3, and left, null or anything else give 5.
      String alignValue;
      if (properties == null || (alignValue = properties.getTextAlign()) == null) {
         if (properties != null) {
            alignValue = properties.getAlignment();
         } else {
            alignValue = null;
         }
      }

      if (alignValue != null) {
         int hashCode = alignValue.hashCode();
         if (hashCode != -1364013995) {
            if (hashCode != 3317767) {
               if (hashCode == 108511772 && alignValue.equals("right")) {
                  return 6;
               }
            } else {
               alignValue.equals("left");
            }
         } else if (alignValue.equals("center")) {
            return 3;
         }
      }

      return 5;
   }

   /**
    * Resolves a colour string to a packed long. Plain values go straight to
    * TextHelpers.parseCssColor. A var(--...) value becomes a lookup name in variables: a String
    * entry is parsed as a colour, and a Map entry is matched by its key against colour entries in
    * colorPalette. Missing variables, missing palette entries and any exception all give
    * ColorValues.NONE.
    */
   public static final long parseCssColor(final String value, final ColorPalette colorPalette, final Map variables) {
      try {
         if (!StringMatching.startsWith(value, "var(--", false)) {
            return TextHelpers.parseCssColor(value);
         }

         // The first ten characters and the trailing one are dropped. The rest is split on hyphens
         // and joined with no separator through StringTransforms, then its first letter is
         // lowercased to form the key. A value such as var(--x), of length 8, makes substring
         // throw and ends in the catch with NONE.
         String name = CollectionExtensions.joinToString(StringExtensions.split(value.substring(10, value.length() - 1), new String[]{"-"}, 6), "", null, null,
               new StringTransforms((byte)13), 30);
         if (name.length() > 0) {
            String first = String.valueOf(name.charAt(0));
            String lower = first.toLowerCase(Locale.ROOT);
            name = lower + name.substring(1);
         }

         String missing = null;
         Object variable;
         if (variables != null) {
            variable = variables.get(name);
         } else {
            variable = null;
         }

         if (variable instanceof String) {
            return TextHelpers.parseCssColor((String)variable);
         }

         if (!(variable instanceof Map)) {
            return ColorValues.NONE;
         }

         Iterable styles;
         ColorPaletteDefinition definition;
         // Scans the palette styles in order and stops at the first entry whose type is color and
         // whose key equals the map's key entry. If the loop runs out, candidate is null and the
         // result is NONE.
         if (colorPalette != null && (styles = colorPalette.getStyles()) != null) {
            Iterator iterator = styles.iterator();
            Object candidate;
            ColorPaletteDefinition entry;
            do {
               if (!iterator.hasNext()) {
                  candidate = null;
                  break;
               }

               candidate = iterator.next();
               entry = (ColorPaletteDefinition)candidate;
            } while (!StringUtils.equalsSafe(entry.getType(), "color") || !StringUtils.equalsSafe(entry.getKey(), ((Map)variable).get("key")));

            definition = (ColorPaletteDefinition)candidate;
         } else {
            definition = null;
         }

         // The match is cast to PaletteColor; an entry of another type throws ClassCastException,
         // which the catch turns into NONE. A null value also falls through to NONE.
         PaletteColor color = (PaletteColor)definition;
         if ((color != null ? color.getValue() : missing) != null) {
            return TextHelpers.parseCssColor(color.getValue());
         }
      } catch (Exception e) {
         return ColorValues.NONE;
      }

      return ColorValues.NONE;
   }

   /**
    * Uppercases only the first character using Locale.ROOT and keeps the rest. An empty string is
    * returned as is, and a null input throws on length().
    */
   public static final CharSequence capitalize(String input) {
      if (input.length() > 0) {
         String first = String.valueOf(input.charAt(0));
         String upper = first.toUpperCase(Locale.ROOT);
         input = upper + input.substring(1);
      }

      return input;
   }

   /**
    * True when any of the four corner radii is set, even if its text would parse to zero; styles
    * must not be null.
    */
   public static final boolean hasBorderRadius(final BlockStyles styles) {
      return styles.getBorderTopLeftRadius() != null || styles.getBorderTopRightRadius() != null || styles.getBorderBottomRightRadius() != null || styles.getBorderBottomLeftRadius() != null;
   }

   /**
    * Parameters run color, radius, blur, y, x, spread here, but drawBoxShadow takes spread, x, y,
    * blur, color, radius. The lambda reorders them, so both orders must be kept in step.
    */
   public static final ComposeModifier boxShadowModifier(final ComposeModifierCompanion companion, final long color, final float radius, final float blurRadius, final float yOffset, final float xOffset, final float spread, final ComposeModifierCompanion mod) {
      return CursorColumns.draw(mod, drawScope -> drawBoxShadow(spread, xOffset, yOffset, blurRadius, color, radius, (DrawTarget)drawScope));
   }

   /**
    * Builds one modifier from settings and styles in a fixed order: height and width limits,
    * margins applied as padding, box shadow, corner clip, border, background colour and image,
    * then real padding. Bits 4, 8 and 16 of defaults reset omitProperties to an empty list and
    * colorPalette and variables to null. With both settings and styles null, the result is
    * modifier.then on the empty companion.
    */
   public static final ComposeModifier applyStyleModifier(
      ComposeModifier modifier,
      final BlockSettings settings,
      final BlockStyles overrideStyles,
      List omitProperties,
      ColorPalette colorPalette,
      Map variables,
      Composer composer,
      int changed,
      int defaults
   ) {
      ComposeShape rectangle = BasicShapes.RECTANGLE;
      composer.S(-1340036155);
      if ((defaults & 4) != 0) {
         omitProperties = EmptyCollections.LIST;
      }

      ComposeModifier styledModifier = null;
      if ((defaults & 8) != 0) {
         colorPalette = null;
      }

      if ((defaults & 0x10) != 0) {
         variables = null;
      }

      ComposeModifierCompanion companion = ComposeModifierCompanion.INSTANCE;
      ComposeModifier empty = companion;
      if (settings == null && overrideStyles == null) {
         ComposeModifier result = modifier.then(empty);
         composer.I();
         return result;
      }

      ComposeModifier sizeModifier;
      if (settings != null) {
         String height = settings.getHeight();
         ComposeModifier heightModifier;
         if (height != null) {
            // A name in omitProperties suppresses that size limit; height and width are read only
            // from settings, never from overrideStyles.
            if (!omitProperties.contains("height")) {
               heightModifier = SizeModifiers.heightIn(empty, TextHelpers.parseDigits(height));
            } else {
               heightModifier = empty;
            }

            if (heightModifier == null) {
               heightModifier = empty;
            }
         } else {
            heightModifier = empty;
         }

         String width = settings.getWidth();
         ComposeModifier widthModifier;
         if (width != null) {
            if (!omitProperties.contains("width")) {
               widthModifier = SizeModifiers.widthIn(empty, TextHelpers.parseDigits(width));
            } else {
               widthModifier = empty;
            }

            if (widthModifier == null) {
               widthModifier = empty;
            }
         } else {
            widthModifier = empty;
         }

         sizeModifier = heightModifier.then(widthModifier);
         if (sizeModifier == null) {
            sizeModifier = empty;
         }
      } else {
         sizeModifier = empty;
      }

      ComposeModifier marginModifier;
      if (overrideStyles != null) {
         // Margins are passed in left, top, right, bottom order, and a missing margin reaches
         // parseDigits as null.
         float marginTop = TextHelpers.parseDigits(overrideStyles.getMarginTop());
         marginModifier = PaddingModifiers.padding(empty, TextHelpers.parseDigits(overrideStyles.getMarginLeft()), marginTop, TextHelpers.parseDigits(overrideStyles.getMarginRight()), TextHelpers.parseDigits(overrideStyles.getMarginBottom()));
         if (marginModifier == null) {
            marginModifier = empty;
         }
      } else {
         marginModifier = empty;
      }

      ComposeModifier withMargin = sizeModifier.then(marginModifier);
      ComposeModifier shadowModifier;
      if (overrideStyles != null) {
         // A shadow is added when any of x, y, blur or spread is set. Its colour defaults to #000,
         // and its corner radius is always 0, so drawRoundRect draws it with square corners.
         if (overrideStyles.getBoxShadowX() == null && overrideStyles.getBoxShadowY() == null && overrideStyles.getBoxShadowBlur() == null
               && overrideStyles.getBoxShadowSpread() == null) {
            shadowModifier = empty;
         } else {
            float shadowX = TextHelpers.parseDigits(overrideStyles.getBoxShadowX());
            float shadowY = TextHelpers.parseDigits(overrideStyles.getBoxShadowY());
            float shadowBlur = TextHelpers.parseDigits(overrideStyles.getBoxShadowBlur());
            float shadowSpread = TextHelpers.parseDigits(overrideStyles.getBoxShadowSpread());
            String boxShadowColor = overrideStyles.getBoxShadowColor();
            // Arguments follow boxShadowModifier's order with y before x, so shadowY is the
            // yOffset and shadowX the xOffset.
            shadowModifier = boxShadowModifier(companion, parseCssColor(boxShadowColor == null ? "#000" : boxShadowColor, colorPalette, variables), 0.0F, shadowBlur, shadowY, shadowX, shadowSpread, companion);
         }

         if (shadowModifier == null) {
            shadowModifier = empty;
         }
      } else {
         shadowModifier = empty;
      }

      ComposeModifier withShadow = withMargin.then(shadowModifier);
      ComposeModifier clipModifier;
      if (overrideStyles != null) {
         if (hasBorderRadius(overrideStyles)) {
            String borderWidth = overrideStyles.getBorderWidth();
            // Without a border the corners are clipped here; with one the border shape rounds them
            if (borderWidth == null || borderWidth.length() == 0) {
               clipModifier = ClipModifiers.clip(empty,
                  ShapeFactory.roundedCorners(TextHelpers.parseDigits(overrideStyles.getBorderTopLeftRadius()), TextHelpers.parseDigits(overrideStyles.getBorderTopRightRadius()),
                     TextHelpers.parseDigits(overrideStyles.getBorderBottomRightRadius()), TextHelpers.parseDigits(overrideStyles.getBorderBottomLeftRadius())));
            } else {
               clipModifier = empty;
            }
         } else {
            clipModifier = empty;
         }

         if (clipModifier == null) {
            clipModifier = empty;
         }
      } else {
         clipModifier = empty;
      }

      ComposeModifier withClip = withShadow.then(clipModifier);
      String borderWidth;
      ComposeModifier borderModifier;
      // A border needs a non-empty width string. It uses the four corner radii when any is set,
      // otherwise the plain rectangle, and its colour defaults to #000 through parseCssColor.
      if (overrideStyles != null && (borderWidth = overrideStyles.getBorderWidth()) != null && borderWidth.length() != 0) {
         float width = TextHelpers.parseDigits(overrideStyles.getBorderWidth());
         String borderColor = overrideStyles.getBorderColor();
         long color = parseCssColor(borderColor == null ? "#000" : borderColor, colorPalette, variables);
         ComposeShape shape = hasBorderRadius(overrideStyles)
            ? ShapeFactory.roundedCorners(TextHelpers.parseDigits(overrideStyles.getBorderTopLeftRadius()), TextHelpers.parseDigits(overrideStyles.getBorderTopRightRadius()),
               TextHelpers.parseDigits(overrideStyles.getBorderBottomRightRadius()), TextHelpers.parseDigits(overrideStyles.getBorderBottomLeftRadius())) : rectangle;
         ColorBrush brush = new ColorBrush(color);
         borderModifier = new BorderModifierElement(width, brush, shape);
      } else {
         borderModifier = empty;
      }

      ComposeModifier withBorder = withClip.then(borderModifier);
      if (overrideStyles == null) {
         composer.S(706677841);
         composer.I();
      } else {
         composer.S(706677842);
         String backgroundColor = overrideStyles.getBackgroundColor();
         long color;
         if (backgroundColor != null) {
            color = parseCssColor(backgroundColor, colorPalette, variables);
            int colorFlags = ColorValues.FLAGS;
         } else {
            color = ColorValues.NONE;
         }

         // The background colour is drawn in the same rounded or rectangular shape as the border,
         // with ColorValues.NONE when no colour is set. withBackgroundStyle gets changed 0, which
         // gives stylesBits 48, so it consults R on overrideStyles each pass.
         ComposeModifier backgroundModifier = withBackgroundStyle(BackgroundModifiers.background(empty, color,
            hasBorderRadius(overrideStyles)
               ? ShapeFactory.roundedCorners(TextHelpers.parseDigits(overrideStyles.getBorderTopLeftRadius()), TextHelpers.parseDigits(overrideStyles.getBorderTopRightRadius()),
                  TextHelpers.parseDigits(overrideStyles.getBorderBottomRightRadius()), TextHelpers.parseDigits(overrideStyles.getBorderBottomLeftRadius())) : rectangle), overrideStyles, composer, 0);
         // Padding comes after the background in the chain, whereas margins come before the
         // shadow, clip and border.
         float paddingTop = TextHelpers.parseDigits(overrideStyles.getPaddingTop());
         styledModifier = PaddingModifiers.padding(backgroundModifier, TextHelpers.parseDigits(overrideStyles.getPaddingLeft()), paddingTop, TextHelpers.parseDigits(overrideStyles.getPaddingRight()), TextHelpers.parseDigits(overrideStyles.getPaddingBottom()));
         composer.I();
      }

      // styledModifier stays null when overrideStyles is null, and the empty companion takes its
      // place.
      ComposeModifier result = modifier.then(withBorder.then(styledModifier != null ? styledModifier : empty));
      composer.I();
      return result;
   }

   /**
    * Paints a rectangle with the given colour, offset, spread, corner radius and optional blur on
    * the draw scope's canvas; every length is converted with toPx before use.
    */
   public static final UnitValue drawBoxShadow(
      final float spread,
      final float xOffset,
      final float yOffset,
      final float blurRadius,
      final long color,
      final float radius,
      final DrawTarget drawScope
   ) {
      CanvasWrapper canvasWrapper = drawScope.getDrawContext().getCanvas();
      PaintHolder paintHolder = PaintPool.obtain();
      Paint shadowPaint = (Paint)paintHolder.paint;
      float spreadPx = drawScope.toPx(spread);
      // Spread grows the shadow rectangle by spreadPx on each side. The offsets shift the whole
      // rectangle.
      float inset = 0.0F - spreadPx;
      // Example: a 100×50 size with spread 4, x 2 and y 3 in pixels gives left -2, top -1, right
      // 106 and bottom 57.
      float left = drawScope.toPx(xOffset) + inset;
      float top = drawScope.toPx(yOffset) + inset;
      float right = Float.intBitsToFloat((int)(drawScope.getSize() >> 32)) + spreadPx + drawScope.toPx(xOffset);
      float bottom = Float.intBitsToFloat((int)(drawScope.getSize() & 0xffffffffL)) + spreadPx + drawScope.toPx(yOffset);
      // A blur mask filter is set only when the blur radius is non-zero.
      if (!FloatUtils.isEqual(blurRadius, 0.0F)) {
         shadowPaint.setMaskFilter(new BlurMaskFilter(drawScope.toPx(blurRadius), BlurMaskFilter.Blur.NORMAL));
      }

      shadowPaint.setColor(ColorConversions.toArgb(color));
      // The same converted radius is used for both corner axes, and the wrapper receives the
      // PaintHolder rather than the Paint.
      canvasWrapper.drawRoundRect(left, top, right, bottom, drawScope.toPx(radius), drawScope.toPx(radius), paintHolder);
      return UnitValue.INSTANCE;
   }
}
