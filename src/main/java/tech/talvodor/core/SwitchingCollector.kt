/*
 * Adapts each upstream value before forwarding it. Kind 0 turns a surface size into an image size,
 * kind 1 passes only selected events, and kind 2 turns packed layout constraints into an image
 * size. Kind 3 unwraps store states, and any other kind wraps a string preference. Kinds 0 and 2
 * forward nothing when their size test fails.
 */
package tech.talvodor.core

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

// Collector whose behaviour is picked by [kind]: each kind maps or filters the value before passing it to [delegate].
class SwitchingCollector(private val delegate: FlowCollector<Any?>, private val kind: Byte) : FlowCollector<Any?> {

    /**
     * The source is not stored. This constructor only selects kind 4, which runs the else branch.
     */
    constructor(delegate: FlowCollector<Any?>, source: PreferenceSource) : this(delegate, 4)

    override suspend fun emit(result: Any?) {
        when (kind.toInt()) {
            0 -> {
                // Every branch except kind 1 casts result directly, so a value of another type
                // throws ClassCastException.
                val size = result as SurfaceSize
                val imageSize = when {
                    // Packed value of an unspecified size (NaN, NaN)
                    size.packedValue == 0x7FC000007FC00000L -> ImageSize.ORIGINAL
                    // Both sides must be at least 0.5, so 0.4 by 100 emits nothing; NaN also fails
                    // this test. A finite side rounds (99.6 gives 100), while an infinite side
                    // becomes UNDEFINED.
                    size.width >= 0.5 && size.height >= 0.5 -> {
                        val width = size.width
                        val widthDimension: ImageDimension =
                            if (!width.isInfinite() && !width.isNaN()) PixelDimension(size.width.roundToInt()) else Dimensions.UNDEFINED
                        val height = size.height
                        val heightDimension: ImageDimension =
                            if (!height.isInfinite() && !height.isNaN()) PixelDimension(size.height.roundToInt()) else Dimensions.UNDEFINED
                        ImageSize(widthDimension, heightDimension)
                    }
                    else -> null
                }
                if (imageSize != null) {
                    delegate.emit(imageSize)
                }
            }
            1 -> {
                // Values of any other type are dropped without an error.
                if (result is SelectedEvent) {
                    delegate.emit(result)
                }
            }
            2 -> {
                val constraints = result as PackedConstraints
                val packed = constraints.packedValue
                // Decode the packed max width and max height to check that neither is zero
                val focus = (3L and packed).toInt()
                // The low two bits pick the layout: focus 0, 1, 2 and 3 give bitOffset 0, 2, 3 and
                // 5.
                val bitOffset = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
                // The width field is bitOffset+13 bits wide and starts at bit 33. Subtracting 1
                // and comparing with 0 flags a raw field equal to 1.
                val widthIsZero = (((packed shr 33).toInt() and ((1 shl (bitOffset + 13)) - 1)) - 1) == 0
                // The height field is 18-bitOffset bits wide and starts at bit bitOffset+46, with
                // the same raw-equals-1 test.
                val heightIsZero = ((((1 shl (18 - bitOffset)) - 1) and (packed shr (bitOffset + 46)).toInt()) - 1) == 0
                // Bounded sides use their max size in pixels, and unbounded sides become
                // UNDEFINED.
                val imageSize = if (!widthIsZero && !heightIsZero) {
                    val widthDimension: ImageDimension =
                        if (constraints.hasBoundedWidth) PixelDimension(constraints.maxWidth) else Dimensions.UNDEFINED
                    val heightDimension: ImageDimension =
                        if (constraints.hasBoundedHeight) PixelDimension(constraints.maxHeight) else Dimensions.UNDEFINED
                    ImageSize(widthDimension, heightDimension)
                } else {
                    null
                }
                if (imageSize != null) {
                    delegate.emit(imageSize)
                }
            }
            3 -> {
                // Only StoreData values are forwarded. A read failure rethrows its stored
                // exception, and the three listed states raise IllegalStateException through
                // error.
                when (val state = result as StoreState) {
                    is StoreReadFailure -> throw state.readException
                    is StoreData -> delegate.emit(state.value)
                    is FinalStoreState, is UninitializedStoreState, is PendingStoreState ->
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // A null result from the lookup is still wrapped in StoredValue and emitted.
                val value = (result as PreferenceSnapshot).get(PreferenceKeys.VALUE) as String?
                delegate.emit(StoredValue(value))
            }
        }
    }
}
