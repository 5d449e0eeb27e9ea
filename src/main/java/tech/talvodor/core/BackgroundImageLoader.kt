/*
 * Loads a block's background image with Coil, with SVG decoding enabled, at its original size. It
 * publishes the result to the caller's Compose states twice: once as an ImageBitmap and once as a
 * shader brush whose tiling follows backgroundRepeat. It returns early without touching either
 * state when there is no background image, when the URL is blank, or when the result is not a
 * BitmapDrawable.
 */
package tech.talvodor.core

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toAndroidTileMode
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size

internal suspend fun BackgroundImageLoader(
    styles: BlockStyles,
    formContext: FormContext,
    context: Context,
    bitmapState: MutableState<ImageBitmap?>,
    brushState: MutableState<Brush?>
) {
    val backgroundImage: BlockBackground = styles.backgroundImage ?: return
    val url: String? = backgroundImage.url
    // Only a non-null blank URL is rejected and logged here; a null URL goes on to the request.
    if (url != null && url.isBlank()) {
        val name: String = backgroundImage.name ?: ""
        formContext.logger?.error("Background image URL is blank for image: " + name, "ACCESS")
        return
    }

    // A new loader is built on every call.
    val imageLoader = ImageLoader.Builder(context)
        .components { add(SvgDecoder.Factory()) }
        .build()
    val request = ImageRequest.Builder(context)
        .data(backgroundImage.url)
        .size(Size.ORIGINAL)
        .build()
    val result = imageLoader.execute(request)

    // A failed load gives no BitmapDrawable, so both states keep their previous values.
    val drawable = result.drawable as? BitmapDrawable ?: return
    val bitmap = drawable.bitmap
    bitmapState.value = bitmap.asImageBitmap()

    // CSS-like background-repeat: repeat along an axis, otherwise draw the image once
    val repeat: String? = styles.backgroundRepeat
    // For example, "repeat-x" repeats along X and decals along Y, while null or any other value
    // decals both axes, which leaves the area outside the image transparent.
    val tileModeX = if (repeat == "repeat-x" || repeat == "repeat") TileMode.Repeated else TileMode.Decal
    val tileModeY = if (repeat == "repeat-y" || repeat == "repeat") TileMode.Repeated else TileMode.Decal
    val shader = BitmapShader(
        bitmap.asImageBitmap().asAndroidBitmap(),
        tileModeX.toAndroidTileMode(),
        tileModeY.toAndroidTileMode()
    )
    brushState.value = ShaderBrush(shader)
}
