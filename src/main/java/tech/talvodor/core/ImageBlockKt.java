/*
 * Draws an image block in Compose, taking its BlockProvider from a composition local. ImageBlock
 * requests the block's URL at original size through a newly built image loader and derives an
 * aspect ratio once loading succeeds. It merges the alt and description texts into one content
 * description, and maps the settings to an alignment, a content scale and size modifiers.
 * clickModifier makes the image clickable only when destroyOnClick is true, and onImageClick calls
 * the provider's onDestroy under the same flag.
 */
package tech.talvodor.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ImageBlockKt {

    /**
     * Returns the companion modifier unchanged unless settings exist and destroyOnClick equals
     * Boolean.TRUE; null settings or a null or false flag mean no click handling.
     */
    public static final ComposeModifier clickModifier(ImageBlock imageBlock, BlockProvider blockProvider) {
        ImageSettings settings = imageBlock.getSettings();
        boolean destroyOnClick = settings != null ? Intrinsics.areEqual(settings.getDestroyOnClick(), Boolean.TRUE) : false;
        ComposeModifierCompanion composeModifierCompanion = ComposeModifierCompanion.instance;
        if (destroyOnClick) {
            return ComposeModifiers.clickable(composeModifierCompanion, false, null, new ClickAction(imageBlock, blockProvider, (byte) 1), 15);
        }
        return composeModifierCompanion;
    }

    public static final void ImageBlock(Composer composer, int changed) {
        ImageAlignment alignment = ImageAlignments.start;
        Composer scopedComposer = composer.r(202155340);
        if (scopedComposer.H(changed & 1, changed != 0)) {
            Context context = (Context) scopedComposer.z(CompositionLocals.localContext);
            BlockProvider blockProvider = (BlockProvider) scopedComposer.z(LocalConfig.localBlockProvider);
            // The provider's block must be an ImageBlock, or this cast throws ClassCastException.
            ImageBlock imageBlock = (ImageBlock) blockProvider.block;
            ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(context);
            imageRequestBuilder.data = imageBlock.getUrl();
            // Requests the image at its original size rather than at the layout size.
            imageRequestBuilder.sizeResolver = new FixedSizeResolver(ImageSize.ORIGINAL);
            imageRequestBuilder.resolvedLifecycle = null;
            imageRequestBuilder.resolvedSizeResolver = null;
            imageRequestBuilder.resolvedScale = null;
            ImageRequest imageRequest = imageRequestBuilder.build();
            ImageLoaderBuilder imageLoaderBuilder = new ImageLoaderBuilder(context, (byte) 24);
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            // A new loader is built on each pass through this branch. The last of its five
            // component lists holds one DecoderFactory, and the other four lists are empty.
            arrayList5.add(new DecoderFactory());
            imageLoaderBuilder.components = new ComponentRegistry(ArticlePlayer.toImmutableList(arrayList), ArticlePlayer.toImmutableList(arrayList2), ArticlePlayer.toImmutableList(arrayList3), ArticlePlayer.toImmutableList(arrayList4), ArticlePlayer.toImmutableList(arrayList5));
            AsyncImageState asyncImageState = DebugFlags.rememberImageState(imageRequest, imageLoaderBuilder.build(), null, null, scopedComposer, 124);
            AsyncResult asyncResult = (AsyncResult) ((SnapshotMutableStateImpl) asyncImageState.state).getValue();
            // Aspect ratio of the loaded image, 1 until it is loaded
            float intrinsicWidth = 1.0f;
            // Example: a loaded 800 by 400 drawable gives a ratio of 2.0. Until loading succeeds
            // the ratio stays 1.
            if (asyncResult instanceof Success) {
                Drawable drawable = ((Success) asyncResult).result.drawable;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                intrinsicWidth = (float) width / height;
            }
            ImageSettings settings = imageBlock.getSettings();
            String alt = settings != null ? settings.getAlt() : null;
            // Alt and description each go through TextHelpers.resolveTemplate only when present,
            // and each is read from the settings again for that call.
            if (alt != null) {
                scopedComposer.S(866411875);
                alt = TextHelpers.resolveTemplate(imageBlock.getSettings().getAlt(), null, scopedComposer, 6);
                scopedComposer.I();
            } else {
                scopedComposer.S(866466961);
                scopedComposer.I();
            }
            ImageSettings settings2 = imageBlock.getSettings();
            String description = settings2 != null ? settings2.getDescription() : null;
            if (description != null) {
                scopedComposer.S(866537115);
                description = TextHelpers.resolveTemplate(imageBlock.getSettings().getDescription(), null, scopedComposer, 6);
                scopedComposer.I();
            } else {
                scopedComposer.S(866599889);
                scopedComposer.I();
            }
            // When both texts are non-empty, the result is alt, a newline and then description, so
            // Logo and Company become Logo and Company on two lines. When only one is non-empty,
            // that one is used. When neither is, null is passed as the alt text.
            if (alt == null || alt.length() == 0 || description == null || description.length() == 0) {
                if (alt == null || alt.length() == 0) {
                    alt = (description == null || description.length() == 0) ? null : description;
                }
            } else {
                alt = CollectionUtils.joinToString(ArrayUtils.toList(new String[]{alt, description}), "\n", null, null, null, 62);
            }
            ImageSettings settings3 = imageBlock.getSettings();
            String textAlign = settings3 != null ? settings3.getTextAlign() : null;
            if (textAlign != null) {
                // Hash codes are matched first, and each match is confirmed with equals. right
                // maps to end and center to center; left, any other value and a missing setting
                // all keep the start alignment.
                int hashCode = textAlign.hashCode();
                if (hashCode != -1364013995) {
                    if (hashCode != 3317767) {
                        if (hashCode == 108511772 && textAlign.equals("right")) {
                            alignment = ImageAlignments.end;
                        }
                    } else {
                        textAlign.equals("left");
                    }
                } else if (textAlign.equals("center")) {
                    alignment = ImageAlignments.center;
                }
            }
            ImageSettings settings4 = imageBlock.getSettings();
            // A size of full scales the image to fill the width; every other size, or no size,
            // uses fit.
            ContentScaleMode contentScale = Intrinsics.areEqual(settings4 != null ? settings4.getSize() : null, "full") ? ContentScales.fillWidth : ContentScales.fit;
            ImageSettings settings5 = imageBlock.getSettings();
            BlockStyles styles = imageBlock.getStyles();
            List sizeKeys = ListHelpers.listOf(new String[]{"width", "height"});
            StyleTheme theme = blockProvider.theme;
            Map customStyles = blockProvider.customStyles;
            ComposeModifierCompanion composeModifierCompanion = ComposeModifierCompanion.instance;
            // Style settings from the block, theme and custom styles are applied first, then the
            // click modifier, and the size modifier chosen below is appended last.
            ComposeModifier modifier = CssStyleUtils.styleModifier(composeModifierCompanion, settings5, styles, sizeKeys, theme, customStyles, scopedComposer, 3078, 0).then(clickModifier(imageBlock, blockProvider));
            ImageSettings settings6 = imageBlock.getSettings();
            String size = settings6 != null ? settings6.getSize() : null;
            // A size of full fills the width. A size of custom uses the digits parsed from the
            // width and height settings; settings is non-null here because size was read from it.
            // Any other size fills the width at the intrinsic aspect ratio.
            DebugFlags.asyncImage(asyncImageState, alt, modifier.then(Intrinsics.areEqual(size, "full") ? SizeModifiers.fillMaxWidth(composeModifierCompanion, 1.0f) : Intrinsics.areEqual(size, "custom") ? SizeModifiers.height(SizeModifiers.width(composeModifierCompanion, TextHelpers.parseDigits(imageBlock.getSettings().getWidth())), TextHelpers.parseDigits(imageBlock.getSettings().getHeight())) : Flows.aspectRatio(SizeModifiers.fillMaxWidth(composeModifierCompanion, 1.0f), intrinsicWidth)), alignment, contentScale, 0.0f, scopedComposer, 0, 96);
        } else {
            scopedComposer.y();
        }
        ScopeUpdateScope scope = scopedComposer.x();
        if (scope != null) {
            scope.a(new ComposableRestarter(changed, (byte) 1));
        }
    }

    // Click handler: dismisses the block when destroyOnClick is enabled
    public static final Unit onImageClick(ImageBlock imageBlock, BlockProvider blockProvider) {
        // The flag is checked again here, so this call does nothing when destroyOnClick is not
        // TRUE. A missing onDestroy is ignored; otherwise onDestroy is called with null.
        ImageSettings settings = imageBlock.getSettings();
        if (settings != null ? Intrinsics.areEqual(settings.getDestroyOnClick(), Boolean.TRUE) : false) {
            Callback onDestroy = blockProvider.onDestroy;
            if (onDestroy != null) {
                onDestroy.invoke(null);
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit ImageBlockUpdate(int $changed, Composer composer, int i) {
        // Calls ImageBlock with the given composer and with changed, its lowest bit set, passed
        // through RecomposeScopeImplKt.a; i is not read.
        ImageBlock(composer, RecomposeScopeImplKt.a($changed | 1));
        return Unit.INSTANCE;
    }
}
