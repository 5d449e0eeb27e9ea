/*
 * Gathers unrelated behaviour behind one class whose byte tag picks the branch: protobuf-style
 * parsing of unknown fields into UnknownFields, size calculation and writing of attribute values
 * and arrays, default text-field colors, a Compose indicator and a decorated item, JSON color
 * reading, and Android helpers for an elapsed clock, the usable screen rect and Handler wrapping.
 * toString, writeField, computeFieldSize and readColor switch on the tag. Shared constants such as
 * TYPE_1 and TYPE_6 are passed back in as marshalers for array elements and doubles.
 * computeFieldSize stores nested sizes in a SizeCache, and writeField takes its nested length
 * prefix from a SizeCache too. resolveColors keeps its result on the ThemeColors it is given, so
 * the colors are built once per theme and copied only when the selection colors change.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.io.IOException;
import java.util.List;

public final class FieldType implements MessageMapper, ElapsedClock, ValueParser, ValueMarshaler, HandlerFactory, PackedValueReader, EntryMarshaler {
    /**
     * Shared instances, one per tag value. The tag decides which branch the switch-based methods
     * below take. TYPE_1 is handed to array writers and sizers, and TYPE_6 is handed over as the
     * marshaler for double elements.
     */
    public static final FieldType TYPE_1 = new FieldType((byte) 1);
    public static final FieldType TYPE_2 = new FieldType((byte) 2);
    public static final FieldType TYPE_3 = new FieldType((byte) 3);
    public static final FieldType TYPE_4 = new FieldType((byte) 4);
    public static final FieldType TYPE_5 = new FieldType((byte) 5);
    public static final FieldType TYPE_6 = new FieldType((byte) 6);
    public static final FieldType TYPE_7 = new FieldType((byte) 7);
    public static final FieldType TYPE_8 = new FieldType((byte) 8);
    public static final FieldType TYPE_9 = new FieldType((byte) 9);
    public static final FieldType TYPE_10 = new FieldType((byte) 10);
    public static final FieldType TYPE_11 = new FieldType((byte) 11);
    public static final FieldType TYPE_12 = new FieldType((byte) 12);
    public static final FieldType TYPE_13 = new FieldType((byte) 13);
    public static final FieldType TYPE_15 = new FieldType((byte) 15);
    public static final FieldType TYPE_16 = new FieldType((byte) 16);
    public static final FieldType TYPE_17 = new FieldType((byte) 17);
    public static final FieldType TYPE_18 = new FieldType((byte) 18);
    public static final SharedHelper SHARED_HELPER = new SharedHelper();
    public static final FieldType TYPE_20 = new FieldType((byte) 20);
    public static final FieldType TYPE_22 = new FieldType((byte) 22);
    public static final FieldType TYPE_23 = new FieldType((byte) 23);
    public static final FieldType TYPE_24 = new FieldType((byte) 24);
    public static final FieldType TYPE_25 = new FieldType((byte) 25);
    public static final FieldType TYPE_26 = new FieldType((byte) 26);
    public static final FieldType TYPE_27 = new FieldType((byte) 27);
    public static final FieldType TYPE_28 = new FieldType((byte) 28);
    public static final FieldType TYPE_29 = new FieldType((byte) 29);
    /**
     * The tag read by toString, writeField, computeFieldSize and readColor. The other instance
     * methods do not branch on it.
     */
    public final byte type;

    public FieldType(byte type) {
        this.type = type;
    }

    /**
     * Hands the ThemeColors obtained for Themes.LOCAL_COLORS to resolveColors, so repeated calls
     * share the cache kept on that ThemeColors object.
     */
    public static SwitchColors defaultColors(Composer composer, int changedFlags) {
        return resolveColors((ThemeColors) composer.z(Themes.LOCAL_COLORS), composer);
    }

    /**
     * Builds a PipelineCore from four parts: a chain that adapts actionHandler through a
     * HandlerAdapter with tag 4, a one-entry interceptor list holding DefaultInterceptor, the
     * holder, and a scope made from the background context plus a supervisor job. The core is
     * wrapped in a Pipeline, and that Pipeline is wrapped again in the outer Pipeline that is
     * returned.
     */
    public static Pipeline createPipeline(TypedHolder holder, ActionHandler2 actionHandler) {
        Scheduler dispatcher = Schedulers.DEFAULT;
        Scope scope = ComposeColors.scopeOf(ContextElements.BACKGROUND.plus(Jobs.supervisor()));
        Chain chain = new Chain(Singletons.DEFAULT_STEP, new HandlerAdapter(actionHandler, (byte) 4));
        DefaultInterceptor interceptor = DefaultInterceptor.INSTANCE;
        List list = ListHelpers.listOf(new InterceptorEntry(interceptor, null, (byte) 16));
        PipelineCore core = new PipelineCore(chain, list, holder, scope);
        Pipeline inner = new Pipeline(core);
        return new Pipeline(inner);
    }

    // Returns the cached colors of the theme, refreshing the selection colors or building them on first use.
    public static SwitchColors resolveColors(ThemeColors colors, Composer composer) {
        // The cache lives on the ThemeColors object itself, so every caller passing the same
        // instance gets the same SwitchColors until it is replaced here.
        SwitchColors cached = colors.cachedSwitchColors;
        // Each branch opens with composer.S and a constant of its own and closes with
        // composer.I(), so the two paths make matched pairs of calls. The null branch does nothing
        // else.
        if (cached == null) {
            composer.S(390452338);
            composer.I();
            cached = null;
        } else {
            composer.S(390452339);
            SelectionColors selectionColors = (SelectionColors) composer.z(SelectionColorLocals.LOCAL_SELECTION_COLORS);
            // A copy holding the current selection colors replaces the cache only when they differ
            // from the cached ones. Otherwise the cached object is returned unchanged.
            if (!StringUtils.areEqual(cached.selectionColors, selectionColors)) {
                cached = SwitchColors.copy(cached, 0L, selectionColors, -1025);
                colors.cachedSwitchColors = cached;
            }
            composer.I();
        }
        // Reached on first use. It builds a SwitchColors from theme tokens and stores it before
        // returning, so later calls take the cached path above.
        if (cached == null) {
            composer.S(-1788321191);
            ColorToken disabledText;
            long transparent;
            ColorToken placeholder;
            ColorToken prefix;
            ColorToken suffix;
            SwitchColors created;
            // Values come in groups of four per element. In most groups the third value is the
            // DISABLED_ token at 0.38 alpha, and the disabled indicator uses 0.12 instead. The
            // four container colors are all ColorValue.TRANSPARENT. The placeholder group repeats
            // the PLACEHOLDER token, except for its third value, which is the disabled-text token
            // at 0.38. Prefix and suffix each use one token for all four values, dimmed only in
            // the third.
            created = new SwitchColors(Themes.color(colors, Checks.FOCUSED_TEXT), Themes.color(colors, Checks.UNFOCUSED_TEXT),
                    ColorValue.withAlpha(0.38F, Themes.color(colors, disabledText = Checks.DISABLED_TEXT)),
                    Themes.color(colors, Checks.ERROR_TEXT),
                    transparent = ColorValue.TRANSPARENT, transparent, transparent, transparent,
                    Themes.color(colors, Checks.CURSOR), Themes.color(colors, Checks.ERROR_CURSOR),
                    (SelectionColors) composer.z(SelectionColorLocals.LOCAL_SELECTION_COLORS),
                    Themes.color(colors, Checks.FOCUSED_INDICATOR), Themes.color(colors, Checks.UNFOCUSED_INDICATOR),
                    ColorValue.withAlpha(0.12F, Themes.color(colors, Checks.DISABLED_INDICATOR)),
                    Themes.color(colors, Checks.ERROR_INDICATOR),
                    Themes.color(colors, Checks.FOCUSED_LEADING_ICON), Themes.color(colors, Checks.UNFOCUSED_LEADING_ICON),
                    ColorValue.withAlpha(0.38F, Themes.color(colors, Checks.DISABLED_LEADING_ICON)),
                    Themes.color(colors, Checks.ERROR_LEADING_ICON),
                    Themes.color(colors, Checks.FOCUSED_TRAILING_ICON), Themes.color(colors, Checks.UNFOCUSED_TRAILING_ICON),
                    ColorValue.withAlpha(0.38F, Themes.color(colors, Checks.DISABLED_TRAILING_ICON)),
                    Themes.color(colors, Checks.ERROR_TRAILING_ICON),
                    Themes.color(colors, Checks.FOCUSED_LABEL), Themes.color(colors, Checks.UNFOCUSED_LABEL),
                    ColorValue.withAlpha(0.38F, Themes.color(colors, Checks.DISABLED_LABEL)),
                    Themes.color(colors, Checks.ERROR_LABEL),
                    Themes.color(colors, placeholder = Checks.PLACEHOLDER), Themes.color(colors, placeholder),
                    ColorValue.withAlpha(0.38F, Themes.color(colors, disabledText)), Themes.color(colors, placeholder),
                    Themes.color(colors, Checks.FOCUSED_SUPPORTING_TEXT), Themes.color(colors, Checks.UNFOCUSED_SUPPORTING_TEXT),
                    ColorValue.withAlpha(0.38F, Themes.color(colors, Checks.DISABLED_SUPPORTING_TEXT)),
                    Themes.color(colors, Checks.ERROR_SUPPORTING_TEXT),
                    Themes.color(colors, prefix = Checks.PREFIX), Themes.color(colors, prefix),
                    ColorValue.withAlpha(0.38F, Themes.color(colors, prefix)), Themes.color(colors, prefix),
                    Themes.color(colors, suffix = Checks.SUFFIX), Themes.color(colors, suffix),
                    ColorValue.withAlpha(0.38F, Themes.color(colors, suffix)), Themes.color(colors, suffix));
            // Stored before returning, so the next call with this ThemeColors skips construction.
            colors.cachedSwitchColors = created;
            composer.I();
            return created;
        }
        // On the cached path the method still makes a matched composer.S and composer.I pair
        // before returning the cached or refreshed object.
        composer.S(-1788515437);
        composer.I();
        return cached;
    }

    // Stores the field at the reader's last tag into output; depth counts the enclosing groups.
    public static boolean parseField(int depth, Object output, CodedReader reader) throws IOException {
        ByteStrings input = (ByteStrings) reader.input;
        int tag = reader.lastTag;
        // The field number sits in the high bits and the wire type in the low three. For example,
        // tag 26 gives field 3 with wire type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        switch (wireType) {
            case 0:
                // The value is stored under a rebuilt tag, fieldNumber << 3 with the wire type
                // OR'd in. That equals the original tag for every wire type handled here.
                reader.requireWireType(0);
                long varint = input.readInt64();
                ((UnknownFields) output).store(fieldNumber << 3, varint);
                return true;
            case 1:
                reader.requireWireType(1);
                long fixed64 = input.readFixed64();
                ((UnknownFields) output).store(fieldNumber << 3 | 1, fixed64);
                return true;
            case 2:
                // A length-delimited value is read through reader.readBytes() without a
                // requireWireType call first.
                ByteBlock bytes = reader.readBytes();
                ((UnknownFields) output).store(fieldNumber << 3 | 2, bytes);
                return true;
            case 3:
                // A start-group collects the nested fields into a fresh UnknownFields by recursing
                // with depth + 1. It stops when nextFieldNumber() returns Integer.MAX_VALUE or
                // when a nested call returns false. A nested end-group tag makes that call return
                // false.
                UnknownFields group = UnknownFields.create();
                int groupTag = fieldNumber << 3;
                int nestedDepth = depth + 1;
                // Depth is 0 at top level. A group found at depth 98 is still parsed, with nested
                // depth 99. One found at depth 99 gives nested depth 100 and fails.
                if (nestedDepth < 100) {
                    while (reader.nextFieldNumber() != Integer.MAX_VALUE && parseField(nestedDepth, group, reader)) {}
                    // The end tag must carry the same field number. For example, start tag 43
                    // (field 5, type 3) needs end tag 44.
                    if ((groupTag | 4) == reader.lastTag) {
                        // The group's mutable flag is cleared before the group is stored into
                        // output.
                        if (group.mutable) {
                            group.mutable = false;
                        }
                        ((UnknownFields) output).store(groupTag | 3, group);
                        return true;
                    }
                    FailureLog.fail("Protocol message end-group tag did not match expected tag.");
                    return false;
                }
                FailureLog.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return false;
            case 4:
                // Inside a group (depth > 0), an end-group tag returns false without logging, and
                // that ends the enclosing loop. At top level it has no matching start, so it is
                // reported as a failure.
                if (depth != 0) {
                    return false;
                }
                FailureLog.fail("Protocol message end-group tag did not match expected tag.");
                return false;
            case 5:
                reader.requireWireType(5);
                int fixed32 = input.readFixed32();
                ((UnknownFields) output).store(5 | fieldNumber << 3, fixed32);
                return true;
            default:
                // Wire types 6 and 7 fall here and the field is rejected.
                FailureLog.failInvalidWireType();
                return false;
        }
    }

    /**
     * Compares by identity with the shared UnknownFields.EMPTY and installs a fresh instance in
     * its place, so later additions never go into EMPTY. Any other instance is returned as it is.
     */
    public static final UnknownFields mutableUnknownFields(Object message) {
        LiteMessage liteMessage = (LiteMessage) message;
        UnknownFields unknownFields = liteMessage.unknownFields;
        if (unknownFields == UnknownFields.EMPTY) {
            unknownFields = UnknownFields.create();
            liteMessage.unknownFields = unknownFields;
        }
        return unknownFields;
    }

    @Override
    public Object toMessage(Object value) {
        // The value is only cast. Anything that is not an AppConfig2 throws ClassCastException.
        return (AppConfig2) value;
    }

    @Override
    public int computeDoubleSize(Object value, SizeCache sizeCache) {
        Double number = (Double) value;
        // A double always takes the DOUBLE_VALUE tag plus 8 fixed bytes, whatever its value. For
        // example, a one-byte tag gives 9.
        int tagSize = AttributeFields.DOUBLE_VALUE.tagSize;
        return tagSize + 8;
    }

    @Override
    public long readLong(CodedReader reader, int index) {
        // Turns a character index in the reader's text into x and y positions and packs both
        // floats into one long with UiUtils.packFloats.
        String text = ((ComposeValue) reader.input).source.content.text;
        return UiUtils.packFloats(TextPositions.xOf(index, text), TextPositions.yOf(index, text));
    }

    @Override
    public void writeDouble(ProtoWriter writer, Object value, SizeCache sizeCache) {
        Double number = (Double) value;
        // Writes the value as a DOUBLE_VALUE field. computeDoubleSize gives the size of that same
        // field.
        writer.writeDouble(AttributeFields.DOUBLE_VALUE, number);
    }

    @Override
    public String toString() {
        // Tags 5, 12 and 16 return fixed strings. Every other tag falls back to Object.toString.
        int kind = this.type;
        if (kind == 5) {
            return "DefaultContextPropagators{textMapPropagator=" + Singletons.TEXT_MAP_PROPAGATOR + "}";
        } else if (kind != 12) {
            return kind != 16 ? super.toString() : "Center";
        } else {
            return "NoopAttributesProcessor{}";
        }
    }

    @Override
    public void writeField(ProtoWriter writer, Object key, Object value, SizeCache sizeCache) throws IOException {
        // Tag 1 treats key as an AttributeKind and value as a list, and writes each element under
        // ArrayValueFields.VALUES. Every other tag treats key as an AttributeKey and writes one
        // value under the field for its kind.
        switch (this.type) {
            case 1:
                {
                    AttributeKind kind = (AttributeKind) key;
                    List list = (List) value;
                    int ordinal = kind.ordinal();
                    // Ordinals 4 to 7 select strings, booleans, int64 values and doubles. Doubles
                    // use TYPE_6, so they go through writeDouble in this class.
                    if (ordinal == 4) {
                        writer.writeRepeated(ArrayValueFields.VALUES, list, Singletons.STRING_MARSHALER, sizeCache);
                    } else if (ordinal == 5) {
                        writer.writeRepeated(ArrayValueFields.VALUES, list, BoolMarshalers.INSTANCE, sizeCache);
                    } else if (ordinal == 6) {
                        writer.writeRepeated(ArrayValueFields.VALUES, list, Int64Marshalers.INSTANCE, sizeCache);
                    } else if (ordinal != 7) {
                        Logger2.fail("Unsupported attribute type.");
                    } else {
                        writer.writeRepeated(ArrayValueFields.VALUES, list, TYPE_6, sizeCache);
                    }
                    return;
                }
            default:
                {
                    AttributeKey attributeKey = (AttributeKey) key;
                    // Kinds 0 to 3 are scalars and 4 to 7 are arrays. Kind 8 is a nested key-value
                    // list, and any other kind is reported as unsupported.
                    int kindIndex = ErrorReporter.ordinalOf(attributeKey.type);
                    if (kindIndex == 0) {
                        writer.writeString(AttributeFields.STRING_VALUE, (String) value, sizeCache);
                    } else if (kindIndex == 1) {
                        writer.writeBool(AttributeFields.BOOL_VALUE, (Boolean) value);
                    } else if (kindIndex == 2) {
                        writer.writeInt64(AttributeFields.INT_VALUE, (Long) value);
                    } else if (kindIndex == 3) {
                        writer.writeDouble(AttributeFields.DOUBLE_VALUE, (Double) value);
                    } else if (kindIndex == 4 || kindIndex == 5 || kindIndex == 6 || kindIndex == 7) {
                        // TYPE_1 is passed with the element kind and the list. TYPE_1's writeField
                        // handles exactly that pair of AttributeKind and list.
                        writer.writeArray(AttributeFields.ARRAY_VALUE, attributeKey.arrayKind().elementKind, (List) value, TYPE_1, sizeCache);
                    } else if (kindIndex != 8) {
                        Logger2.fail("Unsupported attribute type.");
                    } else {
                        ProtoField field = AttributeFields.KVLIST_VALUE;
                        AttributeSet attributes = (AttributeSet) value;
                        // The nested length is taken from sizeCache.next(). computeFieldSize kind
                        // 8 stores the nested content size in a reserved slot of the same cache.
                        writer.writeStartNested(field, sizeCache.next());
                        HttpCalls.write(writer, KeyValueMarshalers.INSTANCE, attributes, sizeCache);
                        writer.writeEndNested();
                    }
                    return;
                }
        }
    }

    @Override
    public int computeFieldSize(Object key, Object value, SizeCache sizeCache) {
        byte type = this.type;
        // In the array branches, size serves as the loop index as well as the result. An empty
        // list returns 0, and so does an unsupported kind after Logger2.fail.
        int size = 0;
        switch (type) {
            case 1:
                {
                    AttributeKind kind = (AttributeKind) key;
                    List list = (List) value;
                    int ordinal = kind.ordinal();
                    int total;
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                if (ordinal != 7) {
                                    Logger2.fail("Unsupported attribute type.");
                                    return size;
                                }
                                ProtoField field = ArrayValueFields.VALUES;
                                // An empty list returns before any slot is reserved, so it leaves
                                // the cache untouched.
                                if (list.isEmpty()) {
                                    return size;
                                }
                                int tagSize = field.tagSize;
                                total = 0;
                                for (; size < list.size(); size++) {
                                    Object element = list.get(size);
                                    // Each element reserves a slot and fills it right away with
                                    // its own size, so slots follow element order. An element
                                    // costs the outer tag, the varint length and its body. For
                                    // example, with one-byte tags a double body is 9 and costs 11,
                                    // so two doubles total 22.
                                    int slot = sizeCache.reserve();
                                    Double number = (Double) element;
                                    int valueTagSize = AttributeFields.DOUBLE_VALUE.tagSize;
                                    int elementSize = valueTagSize + 8;
                                    sizeCache.sizes[slot] = elementSize;
                                    total += VarInts.sizeOf(elementSize) + tagSize + elementSize;
                                }
                            } else {
                                ProtoField field = ArrayValueFields.VALUES;
                                if (list.isEmpty()) {
                                    return size;
                                }
                                int tagSize = field.tagSize;
                                total = 0;
                                for (; size < list.size(); size++) {
                                    Object element = list.get(size);
                                    int slot = sizeCache.reserve();
                                    Long number = (Long) element;
                                    int valueTagSize = AttributeFields.INT_VALUE.tagSize;
                                    // The body is the varint length of the number plus the
                                    // INT_VALUE tag.
                                    int elementSize = VarInts.sizeOfInt64(number) + valueTagSize;
                                    sizeCache.sizes[slot] = elementSize;
                                    total += VarInts.sizeOf(elementSize) + tagSize + elementSize;
                                }
                            }
                        } else {
                            ProtoField field = ArrayValueFields.VALUES;
                            if (list.isEmpty()) {
                                return size;
                            }
                            int tagSize = field.tagSize;
                            total = 0;
                            for (; size < list.size(); size++) {
                                Object element = list.get(size);
                                int slot = sizeCache.reserve();
                                Boolean flag = (Boolean) element;
                                int valueTagSize = AttributeFields.BOOL_VALUE.tagSize;
                                // A boolean body is its tag plus one byte.
                                int elementSize = valueTagSize + 1;
                                sizeCache.sizes[slot] = elementSize;
                                total += VarInts.sizeOf(elementSize) + tagSize + elementSize;
                            }
                        }
                    } else {
                        ProtoField field = ArrayValueFields.VALUES;
                        if (list.isEmpty()) {
                            return size;
                        }
                        int tagSize = field.tagSize;
                        total = 0;
                        for (; size < list.size(); size++) {
                            Object element = list.get(size);
                            int slot = sizeCache.reserve();
                            String text = (String) element;
                            // The string size comes from FieldSizes.stringSize, which also
                            // receives sizeCache.
                            int elementSize = FieldSizes.stringSize(AttributeFields.STRING_VALUE, text, sizeCache);
                            sizeCache.sizes[slot] = elementSize;
                            total += VarInts.sizeOf(elementSize) + tagSize + elementSize;
                        }
                    }
                    // The running total becomes the result. It covers the elements only, not any
                    // outer array field.
                    size = total;
                    return size;
                }
            default:
                {
                    AttributeKey attributeKey = (AttributeKey) key;
                    switch (ErrorReporter.ordinalOf(attributeKey.type)) {
                        case 0:
                            {
                                String text = (String) value;
                                size = FieldSizes.stringSize(AttributeFields.STRING_VALUE, text, sizeCache);
                                break;
                            }
                        case 1:
                            {
                                Boolean flag = (Boolean) value;
                                int tagSize = AttributeFields.BOOL_VALUE.tagSize;
                                size = tagSize + 1;
                                break;
                            }
                        case 2:
                            {
                                Long number = (Long) value;
                                int tagSize = AttributeFields.INT_VALUE.tagSize;
                                // An int64 scalar is its tag plus the varint length of the number,
                                // with no length prefix.
                                size = VarInts.sizeOfInt64(number) + tagSize;
                                break;
                            }
                        case 3:
                            {
                                Double number = (Double) value;
                                int tagSize = AttributeFields.DOUBLE_VALUE.tagSize;
                                size = tagSize + 8;
                                break;
                            }
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            {
                                ProtoField field = AttributeFields.ARRAY_VALUE;
                                ArrayKind arrayKind = attributeKey.arrayKind();
                                // Arrays are sized by FieldSizes.arraySize, with TYPE_1 as the
                                // element sizer, so the tag-1 branch above handles the list.
                                size = FieldSizes.arraySize(field, arrayKind.elementKind, (List) value, TYPE_1, sizeCache);
                                break;
                            }
                        case 8:
                            {
                                ProtoField field = AttributeFields.KVLIST_VALUE;
                                AttributeSet attributes = (AttributeSet) value;
                                // The slot is reserved before the nested content is sized, so it
                                // comes before any slots that content reserves. It is filled
                                // afterwards with the content size. For example, content of 10
                                // with a one-byte tag gives 1 + 1 + 10 = 12.
                                int slot = sizeCache.reserve();
                                int contentSize = HttpCalls.size(KeyValueMarshalers.INSTANCE, attributes, sizeCache);
                                int tagSize = field.tagSize;
                                size = VarInts.sizeOf(contentSize) + tagSize + contentSize;
                                sizeCache.sizes[slot] = contentSize;
                                break;
                            }
                        default:
                            // An unknown kind leaves size at 0.
                            Logger2.fail("Unsupported attribute type.");
                            break;
                    }
                    return size;
                }
        }
    }

    /**
     * Draws the text-field indicator. The indicator color depends on enabled, error and focus
     * state, and the container is filled with the container color that matches the same state.
     * When enabled, the indicator color and thickness are animated. The result is a border of that
     * thickness and color around the shape.
     */
    public void drawIndicator(boolean enabled, boolean isError, InteractionHandle interactionSource, UiModifier modifier,
            SwitchColors colors, OutlineShape shape, float focusedThickness, float unfocusedThickness, Composer composer,
            int changed, int defaults) {
        Composer restartComposer = composer.r(1035477640);
        // Each parameter puts a pair of bits into dirty, chosen by a boolean from the composer.
        // For example, enabled gives 4 or 2, isError gives 32 or 16, and interactionSource gives
        // 256 or 128.
        int dirty = (restartComposer.d(enabled) ? 4 : 2) | changed | (restartComposer.d(isError) ? 32 : 16)
                | (restartComposer.R(interactionSource) ? 256 : 128);
        // When defaults has the bit of value 8 set, the modifier pair is forced to 0xc00. On the
        // default-filling path below, modifier is then replaced with Modifiers.EMPTY.
        int modifierDefault = defaults & 8;
        UiModifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.R(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        int dirtyAll = dirty | (restartComposer.R(colors) ? 16384 : 8192) | (restartComposer.R(shape) ? 131072 : 65536);
        // Thickness bits are computed only when the caller left those positions of changed at
        // zero. If defaults marks a thickness with 0x40 or 0x80, that thickness always gets the
        // lower code.
        if ((0x180000 & changed) == 0) {
            int flag;
            if ((defaults & 0x40) == 0 && restartComposer.h(focusedThickness)) {
                flag = 1048576;
            } else {
                flag = 524288;
            }
            dirtyAll |= flag;
        }
        if ((0xc00000 & changed) == 0) {
            int flag;
            if ((defaults & 0x80) == 0 && restartComposer.h(unfocusedThickness)) {
                flag = 8388608;
            } else {
                flag = 4194304;
            }
            dirtyAll |= flag;
        }
        // When this check fails, nothing is drawn: composer.y() runs and only the restart lambda
        // is registered.
        if (restartComposer.H(dirtyAll & 1, (0x2492493 & dirtyAll) != 38347922)) {
            restartComposer.q();
            // If bit 0 of changed is set and composer.E() returns false, the passed values are
            // kept and only their dirty bits are cleared. Otherwise each value flagged in defaults
            // is filled in: Modifiers.EMPTY, 2.0F for focused thickness and 1.0F for unfocused
            // thickness.
            if ((changed & 1) != 0 && !restartComposer.E()) {
                restartComposer.y();
                if ((defaults & 0x40) != 0) {
                    dirtyAll &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    dirtyAll &= 0xfe3fffff;
                }
            } else {
                if (modifierDefault != 0) {
                    actualModifier = Modifiers.EMPTY;
                }
                if ((defaults & 0x40) != 0) {
                    dirtyAll &= ~0x380000;
                    focusedThickness = 2.0F;
                }
                if ((defaults & 0x80) != 0) {
                    dirtyAll &= 0xfe3fffff;
                    unfocusedThickness = 1.0F;
                }
            }
            restartComposer.Q();
            // dirtyAll >> 6 & 0xe moves interactionSource's pair into the low bits for the callee.
            // For example, 256 becomes 4.
            boolean focused = (Boolean) UiUtils.collectIsFocused(interactionSource, restartComposer, dirtyAll >> 6 & 0xe).getValue();
            long indicatorColor;
            // The checks run in this order: disabled, then error, then focus. For example, enabled
            // with isError and focused both true gives errorIndicatorColor.
            if (!enabled) {
                indicatorColor = colors.disabledIndicatorColor;
            } else if (isError) {
                indicatorColor = colors.errorIndicatorColor;
            } else if (focused) {
                indicatorColor = colors.focusedIndicatorColor;
            } else {
                indicatorColor = colors.unfocusedIndicatorColor;
            }
            MotionSchemeKey effects = MotionSchemeKey.FastEffects;
            MotionSpec colorSpec = MotionSpecs.resolve(effects, restartComposer);
            State colorState;
            // Only an enabled field animates. A disabled field passes the raw color to
            // SnapshotStateKt.j instead of ColorAnimations.animate.
            if (enabled) {
                restartComposer.S(-1674507999);
                colorState = ColorAnimations.animate(indicatorColor, colorSpec, restartComposer, 0, 12);
                restartComposer.I();
            } else {
                restartComposer.S(-1674427244);
                colorState = SnapshotStateKt.j(new ColorValue(indicatorColor), restartComposer);
                restartComposer.I();
            }
            MotionSpec thicknessSpec = MotionSpecs.resolve(MotionSchemeKey.FastSpatial, restartComposer);
            State thicknessState;
            if (enabled) {
                restartComposer.S(-1674245832);
                // When enabled, thickness targets focusedThickness while focused and
                // unfocusedThickness otherwise. A disabled field always uses unfocusedThickness.
                thicknessState = DpAnimations.animate(focused ? focusedThickness : unfocusedThickness, thicknessSpec, restartComposer, 0, 12);
                restartComposer.I();
            } else {
                restartComposer.S(-1674063769);
                thicknessState = SnapshotStateKt.j(new DpValue(unfocusedThickness), restartComposer);
                restartComposer.I();
            }
            float thickness = ((DpValue) thicknessState.getValue()).value;
            long color = ((ColorValue) colorState.getValue()).value;
            State strokeState = SnapshotStateKt.j(new StrokeSpec(thickness, new SolidFill(color)), restartComposer);
            // The container color follows the same disabled, error and focus order. Unlike the
            // indicator color, it goes through ColorAnimations.animate in every state.
            State containerColorState = ColorAnimations.animate(!enabled ? colors.disabledContainerColor
                    : isError ? colors.errorContainerColor
                    : focused ? colors.focusedContainerColor : colors.unfocusedContainerColor,
                    MotionSpecs.resolve(effects, restartComposer), restartComposer, 0, 12);
            StrokeSpec stroke = (StrokeSpec) strokeState.getValue();
            float strokeWidth = stroke.width;
            SolidFill strokeFill = stroke.fill;
            UiModifier bordered = actualModifier.then(new BorderElement(strokeWidth, strokeFill, shape));
            // The background receives a reference to the State's getValue through PropertyRef, not
            // a color read at this point.
            PropertyRef valueRef = new PropertyRef(containerColorState, State.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 3);
            StateColorSource containerColor = new StateColorSource(valueRef);
            // The shape background is drawn on the bordered modifier, and the result is laid out
            // with BoxLayout.box.
            BoxLayout.box(CursorUtils.drawBackground(bordered, new ShapeBackground(shape, containerColor, (byte) 10)), restartComposer, 0);
        } else {
            restartComposer.y();
        }
        // Drawn or skipped, the restart lambda captures the substituted modifier and thicknesses
        // together with the original changed and defaults.
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a(new DrawIndicatorRestart(this, enabled, isError, interactionSource, actualModifier, colors, shape,
                    focusedThickness, unfocusedThickness, changed, defaults));
        }
    }

    /**
     * Runs queryFilter on query, reusing the stored result unless query or queryFilter changed or
     * nothing is stored yet. The filtered text then goes with the slots, state flags, colors and
     * padding to SparseArrayUtils.decorate. A non-null label is wrapped first.
     */
    public void renderItem(String query, SlotLambda innerContent, boolean enabled, boolean singleLine, QueryFilter queryFilter,
            InteractionHandle interactionSource, boolean isError, SlotLambda label, SlotLambda placeholder, SlotLambda leadingIcon,
            SlotLambda trailingIcon, SwitchColors colors, Insets contentPadding, ComposableLambdaImpl container,
            Composer composer, int changed) {
        Composer restartComposer = composer.r(-1732281618);
        int dirty;
        // As in drawIndicator, each parameter adds a bit pair only when the caller left its
        // position in changed at zero. Otherwise the caller's bits are kept.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.R(query) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.l(innerContent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.d(enabled) ? 256 : 128;
        }
        int changedBit = 2048;
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.d(singleLine) ? 2048 : 1024;
        }
        int sameBit = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.R(queryFilter) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.R(interactionSource) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= restartComposer.d(isError) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= restartComposer.l(label) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.l(placeholder) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            // This pair, and two more in dirtyExtra, are coded from restartComposer.l(null) rather
            // than from a parameter.
            dirty |= restartComposer.l(null) ? 536870912 : 268435456;
        }
        // A second word for the remaining parameters. Its constants 0xd80000 and 0x10000 are fixed
        // bits, and leadingIcon, trailingIcon and colors each add a pair.
        int dirtyExtra = 0xd80000 | (restartComposer.l(leadingIcon) ? 4 : 2) | (restartComposer.l(null) ? 32 : 16)
                | (restartComposer.l(null) ? 256 : 128) | (!restartComposer.l(trailingIcon) ? 1024 : changedBit)
                | (restartComposer.R(colors) ? 16384 : sameBit) | 0x10000;
        int noChange = 0;
        Insets padding;
        if (restartComposer.H(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyExtra & 0x492493) != 4793490)) {
            restartComposer.q();
            int dirtyExtraAdjusted;
            if ((changed & 1) != 0 && !restartComposer.E()) {
                restartComposer.y();
                dirtyExtraAdjusted = dirtyExtra & ~0x70000;
                // On this path the caller's contentPadding is kept.
                padding = contentPadding;
            } else {
                // On the default-filling path, padding is always 16 on all four sides, whatever
                // contentPadding holds.
                padding = new Insets(16.0F, 16.0F, 16.0F, 16.0F);
                dirtyExtraAdjusted = dirtyExtra & ~0x70000;
            }
            restartComposer.Q();
            // invalid is set when query's pair holds 4 or queryFilter's pair holds 16384. Those
            // are the codes chosen when their composer check returned true.
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0xe000) == 16384 ? 1 : noChange);
            Object remembered = restartComposer.g();
            // The filter runs again when invalid is set or when the stored value is
            // Composer.Companion.a. The new result is then passed to restartComposer.J. Otherwise
            // the stored result is reused.
            if (invalid != 0 || remembered == Composer.Companion.a) {
                remembered = queryFilter.filter(new FilterInput(query));
                restartComposer.J(remembered);
            }
            String text = ((FilterResult) remembered).content.text;
            DefaultTransformation transformation = new DefaultTransformation();
            ComposableLambdaImpl labelContent;
            // A null label gives a null labelContent, with no wrapper created.
            if (label == null) {
                restartComposer.S(1927058812);
                restartComposer.I();
                labelContent = null;
            } else {
                restartComposer.S(1927058813);
                labelContent = ComposableLambdaKt.b(-1459717586, true, new SlotWrapper(label, (byte) 1), restartComposer);
                restartComposer.I();
            }
            int dirtyShifted = dirty >> 9;
            int extraShifted = dirtyExtraAdjusted << 21;
            // The two packed ints move each pair to the position decorate expects, with a constant
            // 6 in the lowest bits. For example, innerContent's 32 becomes 256 through dirty << 3
            // & 0x380.
            SparseArrayUtils.decorate(text, innerContent, transformation, labelContent, placeholder, leadingIcon, trailingIcon,
                    singleLine, enabled, isError, interactionSource, padding, colors, container, restartComposer,
                    dirty << 3 & 0x380 | 6 | dirtyShifted & 0x70000 | dirtyShifted & 0x380000 | extraShifted & 0x1c00000
                    | extraShifted & 0xe000000 | extraShifted & 0x70000000,
                    dirty & 0x380 | (dirtyExtraAdjusted >> 9 & 0xe | dirty >> 6 & 0x70) | dirtyShifted & 0x1c00
                    | dirty >> 3 & 0xe000 | dirtyExtraAdjusted << 6 & 0x380000 | 0xc00000);
        } else {
            restartComposer.y();
            padding = contentPadding;
        }
        // The restart lambda receives the padding in use: the caller's value, or the 16-unit
        // default.
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a(new RenderItemRestart(this, query, innerContent, enabled, singleLine, queryFilter, interactionSource, isError,
                    label, placeholder, leadingIcon, trailingIcon, colors, padding, container, changed));
        }
    }

    public long getElapsedRealtime() {
        // Milliseconds since boot, counting deep sleep, as given by SystemClock.elapsedRealtime().
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object readColor(JsonValueReader reader, float scale) {
        boolean isArray = true;
        // Tag 4 reads a color from three or four numbers. Every other tag reads one float and
        // multiplies it by scale, which the color path does not use.
        switch (this.type) {
            case 4:
                // The numbers are wrapped in beginArray and endArray only when peekToken() returns
                // 1. Otherwise they are read bare.
                if (reader.peekToken() != 1) {
                    isArray = false;
                }
                if (isArray) {
                    reader.beginArray();
                }
                double val0 = reader.nextDouble();
                double val1 = reader.nextDouble();
                double val2 = reader.nextDouble();
                double val3 = 1.0d;
                // A fourth number is read only when peekToken() returns 7. Otherwise alpha stays
                // 1.0.
                if (reader.peekToken() == 7) {
                    val3 = reader.nextDouble();
                }
                if (isArray) {
                    reader.endArray();
                }
                // Components given in the 0..1 range are scaled to 0..255.
                if (val0 <= 1.0d && val1 <= 1.0d && val2 <= 1.0d) {
                    val0 *= 255.0d;
                    val1 *= 255.0d;
                    val2 *= 255.0d;
                    // Alpha is scaled only together with RGB, and only if it is also at most 1.
                    // For example, 0.5, 0.2, 1.0 with no alpha gives 127.5, 51 and 255, with alpha
                    // 255.
                    if (val3 <= 1.0d) {
                        val3 *= 255.0d;
                    }
                }
                // The int casts truncate, so 127.5 becomes 127 before Color.argb packs the four
                // channels.
                return Color.argb((int) val3, (int) val0, (int) val1, (int) val2);
            default:
                return JsonValues.readFloat(reader) * scale;
        }
    }

    @Override
    public Rect getUsableScreenRect(Activity activity) {
        Rect rect = new Rect();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        // Starts from the area getRectSize reports. In multi-window mode that area is returned
        // unchanged.
        defaultDisplay.getRectSize(rect);
        if (!activity.isInMultiWindowMode()) {
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            Resources resources = activity.getResources();
            // Looks up the platform dimen by name. An identifier of 0 means it was not found, and
            // the height is taken as 0.
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight;
            if (identifier > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(identifier);
            } else {
                navigationBarHeight = 0;
            }
            int bottom = rect.bottom + navigationBarHeight;
            // The bar height is added to the bottom when that makes it equal the real display
            // height. Failing that, it is added to the right when that equals the real width. For
            // example, bottom 1794 plus 126 against a real height of 1920 sets bottom to 1920.
            if (bottom == point.y) {
                rect.bottom = bottom;
            } else {
                int right = rect.right + navigationBarHeight;
                if (right == point.x) {
                    rect.right = right;
                }
            }
        }
        return rect;
    }

    public ScheduleHandler createHandler(Looper looper, Handler.Callback callback) {
        // Wraps a new Handler bound to the given looper and callback in a ScheduleHandler.
        return new ScheduleHandler(new Handler(looper, callback));
    }
}
