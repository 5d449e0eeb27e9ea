/*
 * Gathers unrelated helpers in SharedUtils' companion object, exposed to Java through @JvmStatic
 * and @JvmField, plus instance methods that update a FutureCore's listeners, value and waiters by
 * compare-and-set under that object's lock. The helpers escape bytes as quoted text, group keyset
 * entries into a prefix map, pull a timestamp out of a buffered packet, join iterators, emit
 * Compose nodes for an icon button, a horizontal pager and an empty leaf, clamp offsets, walk
 * chains of wrapping RecyclerView adapters, and measure or check UTF-8 text. Most helpers stand
 * alone. findViewOfType relies on indexOfCommonAncestor to fill an AdapterPath, verifyAdapterPath
 * checks such a path, and IconActionButton forwards to IconActionButtonLayout. IconActionButton's
 * default colours are cached on the theme colours object and reused by later calls.
 */
package tech.talvodor.core

import android.graphics.Typeface
import android.media.MediaFormat
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.recyclerview.widget.RecyclerView
import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

/**
 * Abstract holder: the companion carries the static helpers, and the open instance methods give
 * subclasses the waiter, listener and value updates of a FutureCore, with the compare-and-set
 * variants locking the state object itself.
 */
abstract class SharedUtils {

    companion object {
        @JvmField
        val DEFAULT_OPTIONS: DefaultOptions = DefaultOptions(18)

        /**
         * One zero-length array shared by every caller; it holds no elements, so sharing it cannot
         * leak changes between users.
         */
        @JvmField
        val EMPTY_STACK_TRACE: Array<StackTraceElement> = arrayOf()

        @JvmField
        val CSI_SERVER_CONFIG: ConfigFlag = ConfigFlag(4, "https://csi.gstatic.com/csi", "gads:sdk_csi_server")

        @JvmField
        val DEFAULT_MARKER: DefaultMarker = DefaultMarker(23)

        /**
         * Kept as its own field so it can be referenced alone, and it is the same instance as the
         * third entry of FEATURES, so identity checks against either match.
         */
        @JvmField
        val SUPPORT_CONTEXT_FEATURE: ApiFeature = ApiFeature("support_context_feature_id")

        /**
         * Five entries in a fixed order; SUPPORT_CONTEXT_FEATURE sits at index 2.
         */
        @JvmField
        val FEATURES: Array<ApiFeature> = arrayOf(
            ApiFeature("name_ulr_private"),
            ApiFeature("name_sleep_segment_request"),
            SUPPORT_CONTEXT_FEATURE,
            ApiFeature("get_current_location"),
            ApiFeature("get_last_activity_feature_id"))

        /**
         * Turns bytes into text: ten specific bytes get backslash escapes, printable ASCII
         * 0x20..0x7e is copied, and anything else becomes a backslash plus three octal digits. For
         * example, byte 0x00 gives "\000" and byte 0xFF (signed -1) gives "\377".
         */
        @JvmStatic
        fun escapeBytes(bytes: ByteStringLike): String {
            var size = bytes.size()
            // The capacity is the byte count, which is the shortest possible output; escaped bytes
            // make the builder grow past it.
            val builder = StringBuilder(size)
            for (i in 0 until size) {
                val b = bytes.byteAt(i)

                // Marks bytes already written by the when below, so they are not written a second
                // time as plain or octal text.
                var escape = false
                when (b.toInt()) {
                    7 -> {
                        escape = true
                        builder.append("\\a")
                    }
                    8 -> {
                        escape = true
                        builder.append("\\b")
                    }
                    9 -> {
                        escape = true
                        builder.append("\\t")
                    }
                    10 -> {
                        escape = true
                        builder.append("\\n")
                    }
                    11 -> {
                        escape = true
                        builder.append("\\v")
                    }
                    12 -> {
                        escape = true
                        builder.append("\\f")
                    }
                    13 -> {
                        escape = true
                        builder.append("\\r")
                    }
                    34 -> {
                        escape = true
                        builder.append("\\\"")
                    }
                    39 -> {
                        escape = true
                        builder.append("\\'")
                    }
                    92 -> {
                        escape = true
                        builder.append("\\\\")
                    }
                }

                if (!escape) {
                    // Byte is signed, so bytes 0x80..0xFF are negative here, fail this test and
                    // fall through to the octal branch.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append(b.toInt().toChar())
                    } else {
                        // Octal escape for non-printable bytes
                        builder.append('\\')
                        // The masks strip the sign-extended high bits of a negative byte; for -1
                        // the digits are (-1 ushr 6) and 3 = 3, then 7, then 7, giving "377".
                        builder.append(((b.toInt().ushr(6) and 0x03) + '0'.code).toChar())
                        builder.append(((b.toInt().ushr(3) and 0x07) + '0'.code).toChar())
                        builder.append(((b.toInt() and 0x07) + '0'.code).toChar())
                    }
                }
            }

            return builder.toString()
        }

        /**
         * Walks the keyset in order and skips entries that are not ENABLED. For each other entry
         * it creates the primitive through the factory and files it under that key's output
         * prefix. It returns null after prefixError if a prefix is neither 0 nor 5 bytes long, and
         * after ConfigErrors.reject if the keyset's annotations hold a value for SharedUtils.
         * Otherwise it wraps the grouped map in a PrefixedPrimitive.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun buildPrefixMap(keyset: KeysetEntries, factory: PrimitiveFactory): PrefixedPrimitive? {
            // Group the enabled entries by their output prefix
            var map = HashMap<Any, MutableList<PrimitiveEntry>>()

            // The entries field is cast to List only to read its size; the entries themselves are
            // read through entryAt. A non-List value throws ClassCastException.
            for (i in 0 until (keyset.entries as List<*>).size) {
                val entry = keyset.entryAt(i)

                // Identity comparison against the enum constant; disabled or destroyed entries
                // contribute nothing and are never passed to the factory.
                if (entry.status !== KeyStatus.ENABLED) {
                    continue
                }

                // Only two key types can supply a prefix. Any other key aborts the whole build
                // with GeneralSecurityException, even if earlier entries were fine.
                val prefix = when (val key = entry.key) {
                    is OutputPrefixKey -> key.outputPrefix()
                    is ParametrizedKey -> key.outputPrefix()
                    else -> {
                        throw GeneralSecurityException(
                            "Cannot get output prefix for key of class ${key.javaClass.name} with parameters ${key.parameters()}"
                        )
                    }
                }

                // The primitive is created before the length check, so the factory runs, and may
                // throw, even for an entry whose prefix is then refused.
                val primitiveEntry = PrimitiveEntry(factory.create(entry) as CryptoPrimitive, entry.id)

                // A 0-byte or a 5-byte prefix passes; a 4-byte prefix calls prefixError, and if
                // that call returns, the method returns null with no partial map.
                if (prefix.bytes.size != 0 && prefix.bytes.size != 5) {
                    ErrorHelpers.prefixError("PrefixMap only supports 0 and 5 byte prefixes")
                    return null
                }

                // Entries whose prefixes are equal by equals and hashCode share one list, which
                // keeps keyset order, so several keys can sit under one prefix.
                map.getOrPut(prefix) { ArrayList() }.add(primitiveEntry)
            }

            // The annotations field must be a HashMap or the cast throws. A missing entry keyed by
            // SharedUtils' class lets the map be built; a present one rejects the keyset.
            if ((keyset.annotations as HashMap<*, *>)[SharedUtils::class.java] == null) {
                val primary = factory.create(keyset.primaryEntry()) as CryptoPrimitive
                keyset.primaryEntry()
                val prefixMap = PrefixMap(map)
                return PrefixedPrimitive(prefixMap)
            } else {
                ConfigErrors.reject()
                return null
            }
        }

        /**
         * Starting at position, it checks a 4-byte header against pid and flag bits, then a length
         * byte and a flag byte, and finally assembles a 33-bit value from the next bytes. Every
         * failed check returns -9223372036854775807L (Long.MIN_VALUE + 1) instead of throwing.
         */
        @JvmStatic
        fun readTimestamp(buffer: ParsableBuffer, position: Int, pid: Int): Long {
            // Reads are relative to the given position, not to wherever the buffer was left by
            // earlier calls.
            buffer.setPosition(position)

            // Five bytes cover the 4-byte header plus the length byte that is read next.
            if (buffer.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val header = buffer.readInt()
            // Bit 0x800000 must be clear, bits 8..20 taken as a 13-bit field must equal pid, and
            // bit 0x20 must be set; any mismatch rejects the packet.
            if (0x800000 and header != 0 || header shr 8 and 0x1fff != pid
                || 0x20 and header == 0
            ) {
                return -9223372036854775807L
            }
            // The length byte must be at least 7, and at least 7 bytes must remain after it: one
            // flag byte plus the six bytes read below.
            if (buffer.readUnsignedByte() < 7 || buffer.bytesLeft() < 7) {
                return -9223372036854775807L
            }
            // Bit 0x10 of the flag byte must be set before the six bytes are trusted.
            if (buffer.readUnsignedByte() and 0x10 != 0x10) {
                return -9223372036854775807L
            }

            val data = ByteArray(6)
            buffer.readBytes(data, 0, data.size)
            // Kotlin's infix and, shl and or share one precedence and group left to right, so each
            // term is (byte and 0xff) shifted. Bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7)
            // = 3. The result ranges from 0 to 2^33 - 1.
            return data[0].toLong() and 0xffL shl 25 or
                (data[1].toLong() and 0xffL shl 17) or
                (data[2].toLong() and 0xffL shl 9) or
                (data[3].toLong() and 0xffL shl 1) or
                (data[4].toLong() and 0xffL shr 7)
        }

        /**
         * Appends the elements with separator only between them: [a, b, c] with ", " gives "a, b,
         * c", and an empty iterator appends nothing. CharSequence elements go in as they are, and
         * others go in through toString. A null element throws NullPointerException from the !!
         * check.
         */
        @JvmStatic
        fun appendJoined(builder: StringBuilder, iterator: Iterator<*>, separator: String) {
            try {
                if (iterator.hasNext()) {
                    val obj = iterator.next()!!
                    builder.append(if (obj as? CharSequence != null) obj else obj.toString())
                    while (iterator.hasNext()) {
                        builder.append(separator)
                        val next = iterator.next()!!
                        builder.append(if (next as? CharSequence != null) next else next.toString())
                    }
                }
            } catch (e: IOException) {
                // Any IOException is passed to Fail.unchecked instead of being declared by this
                // method.
                Fail.unchecked(e)
            }
        }

        /**
         * Wraps the typeface in a TypefaceLoader with argument 2, then in a TypefaceFamily;
         * nothing is loaded here.
         */
        @JvmStatic
        fun createFontFamily(typeface: Typeface): TypefaceFamily {
            val loader = TypefaceLoader(typeface, 2)
            return TypefaceFamily(loader)
        }

        /**
         * The default colors run inside composition: a transparent container, the current local
         * content colour, and that colour at 0.38 alpha when disabled. The result is cached on the
         * theme colours object. The call then passes everything to IconActionButtonLayout, with
         * modifier and onClick swapped in order.
         */
        @Composable
        @JvmStatic
        fun IconActionButton(
            onClick: () -> Unit,
            modifier: UiModifier = EmptyModifier.INSTANCE,
            enabled: Boolean = true,
            colors: ButtonColors = run {
                val contentColor = (ContentLocals.contentColor.current as ColorValue).value
                val scheme = ThemeLocals.colors.current as ThemeColors
                // The cache lives on the theme colours object, so every button using the same
                // scheme shares it; only the first call with an empty cache fills it.
                var resolved = scheme.cachedButtonColors
                if (resolved == null) {
                    resolved = ButtonColors(
                        ColorValue.TRANSPARENT,
                        contentColor,
                        ColorValue.TRANSPARENT,
                        ColorValue.withAlpha(0.38F, contentColor))
                    scheme.cachedButtonColors = resolved
                }
                // The cache reflects the content colour seen when it was filled. When the current
                // one differs, a new instance is built for this call and the cache is left
                // unchanged. For example, a cache filled under black, used under white, yields
                // white content with white at 0.38 alpha as the disabled content colour.
                if (!PackedValues.sameValue(resolved.contentColor, contentColor)) {
                    val disabledContent = ColorValue.withAlpha(0.38F, contentColor)
                    // 16L marks an unspecified colour, which keeps the cached one
                    resolved = ButtonColors(
                        resolved.containerColor,
                        if (contentColor != 16L) contentColor else resolved.contentColor,
                        resolved.disabledContainerColor,
                        if (disabledContent == 16L) resolved.disabledContentColor else disabledContent)
                }
                resolved
            },
            shape: ComponentShape = ShapeLookup.resolve(UiTokens.fullShapeKey),
            content: @Composable () -> Unit,
        ) {
            IconActionButtonLayout(modifier, onClick, enabled, shape, colors, content)
        }

        /**
         * Builds the modifier chain in call order: minimum touch target, fixed size, clip to
         * shape, background chosen by enabled, then clickable with a ripple and a role. It then
         * emits one reusable layout node with a centred measure policy, whose child provides the
         * chosen content colour to content.
         */
        @Composable
        @JvmStatic
        fun IconActionButtonLayout(
            modifier: UiModifier,
            onClick: () -> Unit,
            enabled: Boolean,
            shape: ComponentShape,
            colors: ButtonColors,
            content: @Composable () -> Unit,
        ) {
            // Remembered so the same tracker survives recomposition; the clickable modifier
            // reports presses to it and the ripple reads them.
            val interactionSource = remember { InteractionTracker() }
            val sizedModifier = modifier.then(TouchTarget.minimumSize)
            val padding = UiTokens.buttonPadding
            // The side is iconSize plus padding on both sides; it is packed with 40.0F, and the
            // width and height parts of that packed value go to the size modifier.
            val size = SizePacking.pack(UiTokens.iconSize + (padding + padding), 40.0F)
            val buttonModifier = ModifierWrappers.wrap(
                UiTokens.clickable(
                    Backgrounds.background(
                        Clips.clip(SizeModifiers.size(sizedModifier, SizeParts.width(size), SizeParts.height(size)), shape),
                        if (enabled) colors.containerColor else colors.disabledContainerColor,
                        shape),
                    interactionSource,
                    Ripples.create(0.0F, 7, false),
                    enabled,
                    RoleValue(0),
                    onClick,
                    8))
            val measurePolicy = BoxPolicies.measurePolicyFor(Alignments.center, false)
            // These values are read before the node is emitted. In the update block, Updater.set
            // calls each setter on insertion and afterwards only when the value has changed.
            val compositeKeyHash = currentCompositeKeyHash
            val localMap = currentComposer.currentCompositionLocalMap
            val materialized = NodeUtils.materializeModifier(currentComposer, buttonModifier)
            ReusableComposeNode<ComposableNode, Applier<Any>>(
                factory = UiNodeOps.constructor,
                update = {
                    set(measurePolicy, UiNodeOps.setMeasurePolicy)
                    set(localMap, UiNodeOps.setLocals)
                    set(compositeKeyHash, UiNodeOps.setKeyHash)
                    set(materialized, UiNodeOps.setModifier)
                },
            ) {
                // Decided inside the node, so a change of enabled swaps between the content and
                // disabled content colours that the content reads from ContentLocals.contentColor.
                val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
                CompositionLocalProvider(ContentLocals.contentColor provides ColorValue(contentColor), content)
            }
        }

        /**
         * Emits a horizontal lazy layout. Item content flows through two derived states into an
         * item provider, and a remembered measure policy uses that provider. The layout modifier
         * stacks the state's remeasurement and await-layout hooks, semantics, optional
         * beyond-bounds handling and the overlay, all inside scrollable. The prefetch state and
         * measure policy go to LazyLayout along with the provider.
         */
        @Composable
        @JvmStatic
        fun LazyPagerLayout(
            modifier: UiModifier,
            state: ScrollableListState,
            contentPadding: ContentPadding,
            flingSpec: FlingSpec,
            userScrollEnabled: Boolean,
            overscroll: OverscrollSpec,
            alignment: ItemAlignment,
            arrangement: ItemArrangement,
            content: (Any?) -> Any?,
        ) {
            // Keeps the newest content lambda readable from the derived state without recreating
            // the item provider when only the lambda changes.
            val latestContent = rememberUpdatedState(content)
            // Keyed on state only. The returned function reads provider.value on each call, so
            // callers see the current derived provider, not a captured copy.
            val itemProvider: () -> Any? = remember(state) {
                val indexRange = IndexRange()
                // Both bounds start at Int.MAX_VALUE.
                indexRange.start = mutableIntStateOf(Int.MAX_VALUE)
                indexRange.end = mutableIntStateOf(Int.MAX_VALUE)
                // With structural equality, a recomputed value equal by == to the previous one
                // does not notify readers, so equal content causes no provider change.
                val intervalContent = derivedStateOf(structuralEqualityPolicy(), ContentSnapshot(latestContent, 9))
                val provider = derivedStateOf(
                    structuralEqualityPolicy(),
                    ItemProviderSnapshot(intervalContent, state, indexRange, 7))
                provider::value
            }
            val semanticState: LayoutSemanticState = remember(state, false) { PagerSemanticState(state) }
            val scope = rememberCoroutineScope()
            val density = UiLocals.density.current as ScreenDensity
            // In inspection mode no animator is passed; otherwise the standard one is.
            val animator = if (!(UiLocals.inspectionMode.current as Boolean)) {
                DefaultAnimators.standard
            } else {
                null
            }
            // The keys false, false, 0 and null never change. A new policy is built only when
            // state, contentPadding, alignment, arrangement, density or animator changes.
            // itemProvider follows state, and rememberCoroutineScope returns the same scope across
            // recompositions.
            val measurePolicy: ListMeasurePolicy = remember(
                state, contentPadding, false, false, 0, null, alignment, arrangement, null, density, animator
            ) {
                PagerMeasurePolicy(state, contentPadding, itemProvider, arrangement, scope, density, animator, alignment)
            }
            val orientation = LayoutOrientation.Horizontal
            // Beyond-bounds handling is attached only when the user may scroll; otherwise the
            // empty modifier keeps the chain unchanged.
            val boundsModifier = if (userScrollEnabled) {
                val boundsState = remember(state, 0) { PagerBoundsState(state) }
                BoundsModifiers.beyondBounds(boundsState, state.beyondBoundsInfo, orientation)
            } else {
                EmptyModifier.INSTANCE
            }
            LazyLayouts.LazyLayout(
                itemProvider,
                ScrollModifiers.scrollable(
                    SemanticsModifiers.layoutSemantics(
                        modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                        itemProvider,
                        semanticState,
                        orientation,
                        userScrollEnabled)
                        .then(boundsModifier)
                        .then(state.overlay.modifier as UiModifier),
                    state,
                    orientation,
                    overscroll,
                    userScrollEnabled,
                    flingSpec,
                    state.interactionSource),
                state.prefetchState,
                measurePolicy)
        }

        @Composable
        @NonRestartableComposable
        @JvmStatic
        fun EmptyLayout(modifier: UiModifier) {
            val measurePolicy = EmptyMeasurePolicy.INSTANCE
            // currentCompositeKeyHashCode is a Long, and hashCode folds it into the Int that
            // setKeyHash takes.
            val compositeKeyHash = currentCompositeKeyHashCode.hashCode()
            val materialized = NodeUtils.materializeModifier(currentComposer, modifier)
            val localMap = currentComposer.currentCompositionLocalMap
            // init(onAttach) runs only when the node is created, not when a reused node is
            // updated.
            ReusableComposeNode<ComposableNode, Applier<Any>>(
                factory = UiNodeOps.constructor,
                update = {
                    set(measurePolicy, UiNodeOps.setMeasurePolicy)
                    set(localMap, UiNodeOps.setLocals)
                    init(UiNodeOps.onAttach)
                    set(materialized, UiNodeOps.setModifier)
                    set(compositeKeyHash, UiNodeOps.setKeyHash)
                },
            )
        }

        // Offset of the span [start, end) relative to the limit, measured from the end when reversed
        @JvmStatic
        fun relativeOffset(limit: Int, start: Int, end: Int, reversed: Boolean): Int {
            // For an empty or inverted span: reversed gives 0, otherwise end - start, which is 0
            // or negative.
            if (start >= end) {
                if (reversed) {
                    return 0
                }
                return end - start
            }
            // Forward with start <= limit gives limit - start, e.g. limit 10, span [4, 8) gives 6.
            // Reversed with a span longer than limit falls through to return limit, e.g. limit 3,
            // span [4, 8) gives 3.
            if (if (!reversed) start <= limit else end - start > limit) {
                if (!reversed) {
                    return limit - start
                }
            } else {
                // Reversed with a span no longer than limit and start past limit gives the span
                // length. Forward with start past limit gives 0 if the span fits within limit, and
                // otherwise falls through to limit.
                if (if (reversed) start > limit else end - start <= limit) {
                    if (!reversed) {
                        return 0
                    }
                    return end - start
                }
                // Reversed with a short span starting at or before limit gives limit - start.
                if (reversed) {
                    return limit - start
                }
            }
            return limit
        }

        // Start of content of the given size placed at position, kept inside a window of windowSize.
        // Content wider than the window keeps its start edge when ltr, otherwise its end edge.
        @JvmStatic
        fun coerceOffset(position: Int, contentSize: Int, windowSize: Int, ltr: Boolean): Int {
            // Content at least as wide as the window: window 100, content 120 gives 0 when ltr and
            // -20 otherwise.
            if (contentSize >= windowSize) {
                return if (ltr) 0 else windowSize - contentSize
            }
            // Otherwise the start is clamped to [0, windowSize - contentSize]: window 100, content
            // 30, position 90 gives 70.
            return position.coerceIn(0, windowSize - contentSize)
        }

        /**
         * Returns quietly for any non-null value; null hands the message str to NullChecks.fail.
         */
        @JvmStatic
        fun checkNotNull(obj: Any?, str: String) {
            if (obj != null) {
                return
            } else {
                NullChecks.fail(str)
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive. Any other radix builds the message "radix N was not
            // in valid range " and passes it with the span 2..36, step 1, to Fail.outOfRange.
            if (radix in 2..36) {
                return
            }
            val builder = StringBuilder("radix ").append(radix).append(" was not in valid range ")
            Fail.outOfRange(IntSpan(2, 36, 1), builder)
        }

        @JvmStatic
        fun isPointInBounds(node: PositionedNode, position: Long): Boolean {
            if (node.node.isAttached) {
                val coordinator = NodeUtils.requireLayoutNode(node).nodes.outerCoordinator as NodeCoordinator

                if (coordinator.tailNode.isAttached) {
                    // localToRoot returns the node's top-left corner in root coordinates, packed
                    // as two Float bit patterns: x in the high 32 bits, y in the low 32.
                    val a = coordinator.localToRoot(0L)

                    val aX = java.lang.Float.intBitsToFloat((a shr 32).toInt())
                    val aY = java.lang.Float.intBitsToFloat((a and 0xFFFFFFFF).toInt())

                    // Unlike the offsets, the size packs two Ints, width high and height low, so
                    // these halves are added as integers, not as float bits.
                    val size = node.size
                    val bX = aX + (size shr 32).toInt()
                    val bY = aY + (size and 0xFFFFFFFF).toInt()
                    val cX = java.lang.Float.intBitsToFloat((position shr 32).toInt())

                    // Both comparisons are inclusive: top-left (10, 20), size 100x50 and point
                    // (110, 70) is inside; (110.5, 70) is not.
                    if (aX <= cX && cX <= bX) {
                        val cY = java.lang.Float.intBitsToFloat((position and 0xFFFFFFFF).toInt())

                        if (aY <= cY && cY <= bY) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun charsEqual(c: Char, d: Char, ignoreCase: Boolean): Boolean {
            // Equal chars match at once. Without ignoreCase they fail. Otherwise the chars match
            // if their upper-case forms match, or if the lower-case forms of those upper-case
            // forms match, which catches letters whose upper-case forms differ but fold to one
            // lower-case form.
            return if (c == d) true else if (!ignoreCase) false else {
                var toUpperCase: Char = Character.toUpperCase(c)
                var toUpperCase2: Char = Character.toUpperCase(d)

                toUpperCase == toUpperCase2 || Character.toLowerCase(toUpperCase) == Character.toLowerCase(
                    toUpperCase2
                )
            }
        }

        @JvmStatic
        fun escapeByteString(bytes: ByteView): String {
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val b = bytes.byteAt(i)

                var escape = false
                when (b.toInt()) {
                    7 -> {
                        escape = true
                        builder.append("\\a")
                    }
                    8 -> {
                        escape = true
                        builder.append("\\b")
                    }
                    9 -> {
                        escape = true
                        builder.append("\\t")
                    }
                    10 -> {
                        escape = true
                        builder.append("\\n")
                    }
                    11 -> {
                        escape = true
                        builder.append("\\v")
                    }
                    12 -> {
                        escape = true
                        builder.append("\\f")
                    }
                    13 -> {
                        escape = true
                        builder.append("\\r")
                    }
                    34 -> {
                        escape = true
                        builder.append("\\\"")
                    }
                    39 -> {
                        escape = true
                        builder.append("\\'")
                    }
                    92 -> {
                        escape = true
                        builder.append("\\\\")
                    }
                }

                if (!escape) {
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append(b.toInt().toChar())
                    } else {
                        // Octal escape for non-printable bytes
                        builder.append('\\')
                        builder.append(((b.toInt().ushr(6) and 0x03) + '0'.code).toChar())
                        builder.append(((b.toInt().ushr(3) and 0x07) + '0'.code).toChar())
                        builder.append(((b.toInt() and 0x07) + '0'.code).toChar())
                    }
                }
            }

            return builder.toString()
        }

        @JvmStatic
        fun findViewOfType(adapter: RecyclerView.Adapter<*>, i: Int): Any? {
            val path = AdapterPath(0)

            val returnedIndex = indexOfCommonAncestor(i, adapter, null, path)
            if (returnedIndex != -1) {
                val iterator = path.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as AdapterPathEntry
                    if (SectionAdapter::class.java.isInstance(entry.adapter)) {
                        return SectionAdapter::class.java.cast(entry.adapter)
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun ensureOpenIdScope(scopes: String): String {
            val parts = scopes.split(" ")
                .map { it.lowercase() }
                .toMutableList()
            if (parts.contains("openid")) {
                return scopes
            }
            parts.add(0, "openid")

            return parts.joinToString(" ").trim()
        }

        @JvmStatic
        suspend fun collectSafely(collector: FlowSink, action: suspend (FlowSink, Throwable?) -> Unit, cause: Throwable?) {
            try {
                action(collector, cause)
            } catch (e: Throwable) {
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun isValidUtf8(prefix: DataBuffer): Boolean {
            try {
                val reader = PeekSource(prefix)

                val buffer = BufferedInput(reader)
                var i = 0L
                // i counts code points, not bytes, so up to 64 bytes can be examined.
                while (i < 16L) {
                    if (!buffer.exhausted()) {
                        i += 1
                        buffer.require(1L)
                        val b = buffer.buffer
                        val m0 = b.getByte(0L)
                        // The lead byte's high bits give the sequence length, 2, 3 or 4 bytes, and
                        // require loads that many bytes before decoding. Too few bytes raise
                        // EOFException, which the catch turns into false.
                        if (m0.toInt() and 0xE0 == 0xC0) {
                            buffer.require(2L)
                        } else if (m0.toInt() and 0xF0 == 0xE0) {
                            buffer.require(3L)
                        } else if (m0.toInt() and 0xF8 == 0xF0) {
                            buffer.require(4L)
                        }

                        val p0 = b.readCodePoint()
                        if (Character.isISOControl(p0) && !Character.isWhitespace(p0)) {
                            return false;
                        }
                    } else {
                        return true;
                    }
                }
                return true
            } catch (_: EOFException) {
                return false
            }
        }

        @JvmStatic
        fun isSpace(c: Char): Boolean {
            // Accepts either Java whitespace or Unicode space characters, so the no-break space
            // U+00A0, which isWhitespace rejects, still counts.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun unpaddedLength(length: Int, flags: Int, padding: Int): Int {
            var length = length
            if (flags and 0x08 != 0) {
                length--
            }
            if (padding > length) {
                ErrorHelpers.protocolError("PROTOCOL_ERROR padding $padding > remaining length $length")
                return 0
            }
            return length - padding
        }

        @JvmStatic
        fun setIntegerIfPresent(format: MediaFormat, key: String, value: Int) {
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        @JvmStatic
        fun paintModifier(
            modifier: UiModifier,
            painter: ImagePainter,
            alignment: AlignmentSpec = Alignments.center,
            scale: ScaleMode,
            alpha: Float = 1.0F,
            filter: TintFilter?,
        ): UiModifier {
            return modifier.then(PainterElement(painter, alignment, scale, alpha, filter))
        }

        @JvmStatic
        fun clearAdapterChain(adapter: RecyclerView.Adapter<*>) {
            if (adapter is WrappingAdapter) {
                val pending = ArrayList<RecyclerView.Adapter<*>>()

                // Captured before wrapped is nulled further down, or the recursion could not reach
                // the inner adapter.
                val wrapped = adapter.wrapped
                if (wrapped != null) {
                    pending.add(wrapped)
                }

                adapter.callback = null
                adapter.listener = null
                adapter.attachedView = null

                val current = adapter.wrapped
                if (current != null) {
                    // Unregistered before the reference is dropped so the wrapped adapter stops
                    // notifying this one's observer.
                    val observer = adapter.observer
                    if (observer != null) {
                        current.unregisterAdapterDataObserver(observer)
                    }
                }
                adapter.wrapped = null
                adapter.observer = null

                // pending holds at most one adapter, so recursion depth equals the chain length.
                for (i in pending.indices.reversed()) {
                    clearAdapterChain(pending[i])
                }
                pending.clear()
            }
        }

        @JvmStatic
        fun runBlocking(block: suspend (Any?) -> Any?): Any? {
            // Thread.interrupted clears the current thread's interrupt status, so a pending
            // interrupt is discarded before the task is run.
            Thread.interrupted()
            val task = BlockingTask(block, null, 6)
            return Blocking.run(EmptyContexts.INSTANCE, task)
        }

        @JvmStatic
        fun visitAncestors(su: BoundsAwareNode, direction: Int, block: (Any?) -> Any?): Any? {
            if (!su.node.isAttached) {
                NodeErrors.illegalState("visitAncestors called on an unattached node")
            }

            // Find the nearest ancestor node of the same kind (kind bit 0x400)
            var node: UiNode? = su.node.parent
            // The search begins at su's parent inside its own layout node. When a layout node's
            // chain is used up, it moves to the parent layout node and starts again from its tail.
            var layoutNode: UiLayoutNode? = NodeUtils.requireLayoutNode(su)
            var found: UiNode? = null
            search@ while (true) {
                if (layoutNode == null) {
                    found = null
                    break
                }
                // A layout node whose head aggregate kind set lacks 0x400 has no matching node, so
                // its chain is skipped entirely.
                if ((layoutNode.nodes.head as UiNode).aggregateKindSet and 0x400 != 0) {
                    while (node != null) {
                        if (node.kindSet and 0x400 != 0) {
                            var candidate: UiNode? = node
                            var stack: MutableVector<UiNode>? = null
                            while (candidate != null) {
                                if (candidate is BoundsAwareNode) {
                                    found = candidate
                                    break@search
                                }
                                // A delegating node is searched through its delegates depth-first.
                                // A single matching delegate is followed directly. Several are
                                // pushed on a stack and popped one by one, with the current
                                // candidate pushed first.
                                if (candidate.kindSet and 0x400 != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if (delegate.kindSet and 0x400 != 0) {
                                            if (++count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<UiNode>(16)
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = NodeUtils.popOrNull(stack)
                            }
                        }
                        node = node.parent
                    }
                }
                layoutNode = layoutNode.parentNode()
                if (layoutNode != null) {
                    val chain = layoutNode.nodes
                    if (chain != null) {
                        node = chain.tail as TailNode
                        continue
                    }
                }
                node = null
            }

            val ancestor = found as BoundsAwareNode?
            if (ancestor == null || ancestor.beyondBoundsLayout() != su.beyondBoundsLayout()) {
                val layout = su.beyondBoundsLayout()
                if (layout != null) {
                    // Directions 1 and 2 are swapped, 3 to 6 pass through unchanged, and any other
                    // value reaches Fail.illegalState and returns null.
                    val mapped = when (direction) {
                        5, 6, 3, 4 -> direction
                        1 -> 2
                        2 -> 1
                        else -> {
                            Fail.illegalState("Unsupported direction for beyond bounds layout")
                            return null
                        }
                    }
                    // Needs a non-empty item list, visible items and an attached layout; otherwise
                    // block gets the fallback scope once.
                    if (layout.itemInfo.itemCount() > 0 && layout.itemInfo.hasVisibleItems() && layout.isAttached) {
                        val forward = layout.isForward(mapped)
                        val info = layout.itemInfo
                        val startIndex = if (forward) info.lastIndex() else info.firstIndex()
                        val intervalRef = ValueRef()
                        val intervals = layout.intervals
                        val initial = IndexInterval(startIndex, startIndex)
                        (intervals.items as MutableVector<IndexInterval>).add(initial)
                        intervalRef.value = initial
                        // At most twice the visible count of steps, capped at the item count: 3
                        // visible of 100 gives 6, and 3 visible of 4 gives 4.
                        var limit = layout.itemInfo.visibleCount() * 2
                        val count = layout.itemInfo.itemCount()
                        if (limit > count) {
                            limit = count
                        }
                        // Grow the interval one item at a time until the block returns a result
                        var result: Any? = null
                        var steps = 0
                        // Each step widens the interval by one item at the end when moving
                        // forward, or at the start otherwise. It swaps the new interval into the
                        // layout's list, requests a relayout, and calls block. The loop stops at
                        // the first non-null result, when hasMore is false, or at the step limit.
                        while (result == null && layout.hasMore(intervalRef.value as IndexInterval, mapped) && steps < limit) {
                            val current = intervalRef.value as IndexInterval
                            var start = current.start
                            var end = current.end
                            if (layout.isForward(mapped)) {
                                end++
                            } else {
                                start--
                            }
                            val next = IndexInterval(start, end)
                            (layout.intervals.items as MutableVector<IndexInterval>).add(next)
                            (layout.intervals.items as MutableVector<IndexInterval>).remove(intervalRef.value as IndexInterval)
                            intervalRef.value = next
                            steps++
                            NodeUtils.requireLayoutNode(layout).requestRelayout()
                            result = block(BoundsScope(layout, intervalRef, mapped))
                        }
                        (layout.intervals.items as MutableVector<IndexInterval>).remove(intervalRef.value as IndexInterval)
                        NodeUtils.requireLayoutNode(layout).requestRelayout()
                        return result
                    }
                    return block(BeyondBoundsLayout.FALLBACK_SCOPE)
                }
            }
            return null
        }

        @JvmStatic
        fun setCsdBuffers(format: MediaFormat, list: List<*>) {
            for (i in list.indices) {
                format.setByteBuffer("csd-$i", ByteBuffer.wrap(list[i] as ByteArray))
            }
        }

        @JvmStatic
        fun utf8Length(s: String): Long {
            var java_endIndex = s.length
            var result = 0L
            var i: Int = 0

            if (java_endIndex >= 0) {
                if (java_endIndex > s.length) {
                    throw IllegalArgumentException("endIndex > string.length: $java_endIndex > ${s.length}")
                }

                while (i < java_endIndex) {
                    val c = s[i]
                    if (c < '\u0080') {
                        result += 1L

                        i++
                        continue
                    } else if (c < '\u0800') {
                        result += 2L
                    } else if (c >= '\ud800' && c <= '\udfff') {
                        // At the end of the string, a missing low half reads as U+0000, which
                        // fails the pair test, so a trailing high surrogate counts as 1.
                        val low = if (i + 1 < java_endIndex) s[i + 1] else '\u0000'
                        if (c <= '\udbff' && low >= '\udc00' && low <= '\udfff') {
                            result += 4L
                            i += 2
                            continue
                        } else {
                            result += 1L
                            i++
                            continue
                        }
                    } else {
                        result += 3L
                    }

                    i++
                }

                return result
            }
            Arguments.invalid("endIndex < beginIndex: $java_endIndex < 0")
            return 0L
        }

        @JvmStatic
        fun indexOfCommonAncestor(i: Int, d1: RecyclerView.Adapter<*>?, d2: RecyclerView.Adapter<*>?, path: AdapterPath?): Int {
            var i = i
            var adapter: RecyclerView.Adapter<*>? = d1

            if (path != null) {
                path.entries.clear()
            }
            if (adapter == null) {
                return -1
            }
            if (path != null) {
                path.entries.add(AdapterPathEntry(adapter))
            }

            while (i != -1 && adapter !== d2) {
                // A non-wrapping adapter ends the walk. With a target still unmet this is a
                // failure, and with no target it is just the end of the chain.
                if (adapter !is WrappingAdapter) {
                    if (d2 != null) {
                        i = -1
                    }
                    break
                }
                adapter = adapter.wrapped
                if (adapter != null && i != -1 && path != null) {
                    path.entries.add(AdapterPathEntry(adapter))
                }
                if (adapter == null) {
                    break
                }
            }

            if (d2 != null && adapter !== d2) {
                i = -1
            }
            if (i == -1 && path != null) {
                path.entries.clear()
            }

            return i
        }

        // Checks that each entry of the path between d2 and d1 is wrapped by the entry before it
        @JvmStatic
        fun verifyAdapterPath(i: Int, d1: RecyclerView.Adapter<*>?, d2: RecyclerView.Adapter<*>?, path: AdapterPath): Int {
            // from is d1's index, or the last entry when d1 is null. to is d2's index, or 0 when
            // d2 is null. If an adapter appears twice, its last index counts. The result is -1 if
            // either is not found or to lies after from.
            var i = i
            val entries = path.entries
            val size = entries.size
            var from = if (d1 == null) size - 1 else -1
            var to = if (d2 == null) 0 else -1
            if (d1 != null || d2 != null) {
                for (k in 0 until size) {
                    val entry = entries[k] as AdapterPathEntry
                    if (d1 != null && entry.adapter === d1) {
                        from = k
                    }
                    if (d2 != null && entry.adapter === d2) {
                        to = k
                    }
                }
            }
            if (from != -1 && to != -1 && to <= from) {
                // Each step checks that the entry at from is exactly what the entry before it
                // wraps; the earlier entry must be a WrappingAdapter or the cast throws. For path
                // [A, B, C], d1 C and d2 A, it checks C against B.wrapped and then B against
                // A.wrapped.
                while (from > to) {
                    val entry = entries[from] as AdapterPathEntry
                    val parent = (entries[from - 1] as AdapterPathEntry).adapter as WrappingAdapter
                    if (entry.adapter !== parent.wrapped) {
                        i = -1
                    }
                    if (i == -1) {
                        return i
                    }
                    from--
                }
                return i
            }
            return -1
        }
    }

    /**
     * Plain field write, made without locking anything.
     */
    open fun setNextNode(waiter: Waiter, next: Waiter?) {
        waiter.next = next
    }

    open fun setThread(waiter: Waiter, thread: Thread?) {
        waiter.thread = thread
    }

    open fun casHead(state: FutureCore, expected: ListenerNode?, update: ListenerNode?): Boolean {
        // Compares by identity under the state object's monitor, so it is atomic only relative to
        // other code that also synchronizes on state, such as casState and casWaiters.
        synchronized(state) {
            if (state.listeners !== expected) {
                return false
            }
            state.listeners = update
        }
        return true
    }

    /**
     * Succeeds only if value is the very instance expected; an equal but distinct object leaves
     * value unchanged and returns false.
     */
    open fun casState(state: FutureCore, expected: Any?, update: Any?): Boolean {
        synchronized(state) {
            if (state.value !== expected) {
                return false
            }
            state.value = update
        }
        return true
    }

    /**
     * Same identity test and lock as casHead, applied to the waiters list head; a null expected
     * matches only an empty list.
     */
    open fun casWaiters(state: FutureCore, expected: Waiter?, update: Waiter?): Boolean {
        synchronized(state) {
            if (state.waiters !== expected) {
                return false
            }
            state.waiters = update
        }
        return true
    }
}
