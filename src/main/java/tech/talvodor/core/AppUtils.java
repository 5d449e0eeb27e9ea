/*
 * Collects unrelated static helpers that share only a few fields. The largest group reads zip
 * archives: findEndOfCentralDirectory finds the trailing record, readCentralDirectoryEntry and
 * readLocalHeader parse per-entry headers through readExtraFields and a callback, and
 * buildEntryTree links parsed entries into a map keyed by path. A second group renders a
 * three-state toggle in Compose: renderToggle builds the click handler and border thickness,
 * renderToggleWrapper adds click and touch-target modifiers, and renderToggleContent animates and
 * draws the box, each passing its packed parameter flags down after remapping them. The rest
 * covers ad-unit regex lookup, audio descriptor parsing, packed-long range and size arithmetic,
 * Parcelable copying, cursor column lookup and drawable loading. The one mutable flag shared
 * across calls is drawableSupported, read and cleared by loadDrawable.
 */
package tech.talvodor.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioDescriptor;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppUtils {

    public static volatile ValueStore instance;
    /**
     * Starts true and is cleared by loadDrawable the first time VectorDrawables raises
     * NoClassDefFoundError, so every later call goes straight to the Resources fallback; volatile
     * makes the cleared value visible to other threads.
     */
    public static volatile boolean drawableSupported = true;
    public static final float dimFraction = 0.38f;
    public static final LazyHelper lazyHelper = new LazyHelper((byte) 11);
    public static final InstrumentationKey suppressInstrumentationKey = new InstrumentationKey("suppress_instrumentation", (byte) 2);
    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];
    public static final Object firstLock = new Object();
    public static final Object secondLock = new Object();
    public static final Object thirdLock = new Object();
    public static final Object fourthLock = new Object();
    public static final Object fifthLock = new Object();
    public static final SharedCallback sharedCallback = new SharedCallback((byte) 5);
    /**
     * Five feature names held together in one shared array; because it is an array, its elements
     * can still be replaced by any caller.
     */
    public static final ApiFeature[] usageAndDiagnosticsFeatures = new ApiFeature[]{
            new ApiFeature("usage_and_diagnostics_listener"),
            new ApiFeature("usage_and_diagnostics_consents"),
            new ApiFeature("usage_and_diagnostics_check_consents"),
            new ApiFeature("usage_and_diagnostics_settings_access"),
            new ApiFeature("el_capitan")};

    /**
     * Bit 2 of i selects a delay of 0 instead of 90, and bit 4 replaces retryStrategy with
     * RetryStrategies.DEFAULT; durationMillis is always passed through. For example i = 6 yields
     * DelayConfig(durationMillis, 0, DEFAULT) whatever retryStrategy was, and i = 0 yields
     * DelayConfig(durationMillis, 90, retryStrategy).
     */
    public static DelayConfig createWithDefaults(int durationMillis, int i, RetryStrategy retryStrategy) {
        int delayMillis = (i & 2) != 0 ? 0 : 90;
        RetryStrategy strategy = (i & 4) != 0 ? RetryStrategies.DEFAULT : retryStrategy;
        return new DelayConfig(durationMillis, delayMillis, strategy);
    }

    /**
     * Always throws. The message quotes str.charAt(i), so an i outside str raises
     * StringIndexOutOfBoundsException from charAt instead of the IllegalArgumentException.
     */
    public static final void throwExpectedAt(int i, String str, String str2) {
        throw new IllegalArgumentException("Expected " + str2 + " at index " + i + ", but was '" + str.charAt(i) + "'");
    }

    /**
     * Walks the array stored under effectiveAdUnitIdsKey in order and returns the
     * effective_ad_unit_id of the first object whose including patterns match testAdUnitId and
     * whose excluding patterns do not. A null json, a missing key, no match, or a matching object
     * without effective_ad_unit_id all give the empty string. Because hasMatchingRegex returns
     * false for a missing array, an entry lacking including can never be chosen, while an entry
     * lacking excluding excludes nothing.
     */
    public static String findEffectiveAdUnitId(JSONObject json, String testAdUnitId, String effectiveAdUnitIdsKey) {
        if (json != null) {
            JSONArray tagRegexToEffectiveAdUnitIdArray = json.optJSONArray(effectiveAdUnitIdsKey);
            if (tagRegexToEffectiveAdUnitIdArray != null) {
                for (int index = 0; index < tagRegexToEffectiveAdUnitIdArray.length(); index++) {
                    JSONObject tagRegexToEffectiveAdUnitId = tagRegexToEffectiveAdUnitIdArray.optJSONObject(index);
                    // Elements that are not JSON objects are skipped rather than ending the
                    // search.
                    if (tagRegexToEffectiveAdUnitId != null) {
                        JSONArray incJSONArray = tagRegexToEffectiveAdUnitId.optJSONArray("including");
                        JSONArray excJSONArray = tagRegexToEffectiveAdUnitId.optJSONArray("excluding");
                        if (hasMatchingRegex(incJSONArray, testAdUnitId) && !hasMatchingRegex(excJSONArray, testAdUnitId)) {
                            return tagRegexToEffectiveAdUnitId.optString("effective_ad_unit_id", "");
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the argument unchanged when it is already a MemoizingSupplier or MemoizedSupplier,
     * so wrapping twice never nests. Otherwise a Serializable supplier is wrapped in
     * MemoizedSupplier and any other in MemoizingSupplier.
     */
    public static ValueSupplier wrapSerializable(ValueSupplier supplier) {
        if (!(supplier instanceof MemoizingSupplier)) {
            return supplier instanceof MemoizedSupplier ? supplier : supplier instanceof Serializable ? new MemoizedSupplier(supplier) : new MemoizingSupplier(supplier);
        }
        return supplier;
    }

    /**
     * Builds a descending set of channel configurations from the device's audio descriptors. Below
     * API 31, where AudioDescriptor is available, or for a null list, the empty instance is
     * returned without reading any descriptor.
     */
    public static MapValues parseAudioDescriptors(List descriptors) {
        if (Build.VERSION.SDK_INT < 31 || descriptors == null) {
            // reading the field initializes MapValues before the empty instance is returned
            ValuesIterator emptyIterator = MapValues.emptyIterator;
            return EmptyValues.EMPTY;
        }
        // Reversed BY_CHANNEL order puts the largest configuration first, and because this is a
        // set, a later descriptor that maps to an equal configuration is dropped.
        TreeSet treeSet = new TreeSet(Comparator.comparing(ChannelComparators.BY_CHANNEL).reversed());
        for (AudioDescriptor descriptor : (List<AudioDescriptor>) descriptors) {
            // Only descriptors whose standard is 1 are examined; others are ignored without
            // logging.
            if (descriptor.getStandard() == 1) {
                byte[] descriptorBytes = descriptor.getDescriptor();
                int length = descriptorBytes.length;
                // A descriptor must be exactly three bytes; any other length is logged under the
                // tag AudioDescriptorUtil and skipped. The builder is sized for the 20-character
                // prefix plus the digits of the length.
                if (length != 3) {
                    int lengthDigits = String.valueOf(length).length();
                    LogUtil.logMessage(new StringBuilder(lengthDigits + 20), "Invalid SAD length: ", length, "AudioDescriptorUtil");
                } else {
                    // The channel count is the low three bits plus one, and only descriptors whose
                    // bits 3 to 6 equal 1 are kept. For b = 0x0F: (0x0F & 7) + 1 = 8 channels and
                    // (0x0F >> 3) & 15 = 1, so channelConfig(8) is added. The & 15 also removes
                    // sign bits that the shift copies from a negative byte.
                    byte b = descriptorBytes[0];
                    int i = (b & 7) + 1;
                    if (((b >> 3) & 15) == 1) {
                        treeSet.add(MediaUtil.channelConfig(i));
                    }
                }
            }
        }
        return MapValues.copyOf(treeSet);
    }

    /**
     * Selects between the two arrays over their first ten entries without branching. -i is all
     * ones for i = 1, so each j[i2] becomes the low 32 bits of j2[i2], sign-extended; for i = 0
     * the mask is zero and j[i2] keeps its own low 32 bits. Other values of i mix bits from both
     * arrays. Both arrays need at least ten entries.
     */
    public static void xorBlocks(long[] j, long[] j2, int i) {
        for (int i2 = 0; i2 < 10; i2++) {
            int i3 = (int) j[i2];
            j[i2] = ((((int) j2[i2]) ^ i3) & (-i)) ^ i3;
        }
    }

    /**
     * Returns true as soon as any pattern in regexArray matches the start of testAdUnitId; a null
     * array, a null id or an empty array gives false.
     */
    public static boolean hasMatchingRegex(JSONArray regexArray, String testAdUnitId) {
        if (regexArray == null || testAdUnitId == null) {
            return false;
        }
        for (int i = 0; i < regexArray.length(); i++) {
            String optString = regexArray.optString(i);
            try {
                Flag caseInsensitiveRtbAdapterMapRegexMatch = Flags.rtbRegexCaseInsensitive;
                // The flag is read for every pattern; when it is true the pattern compiles with
                // Pattern.CASE_INSENSITIVE (value 2). lookingAt only requires a match at the
                // start, so pattern "abc" matches "abcdef" while "bcd" does not.
                if ((((Boolean) FlagRegistry.instance.values.get(caseInsensitiveRtbAdapterMapRegexMatch)).booleanValue() ? Pattern.compile(optString, 2) : Pattern.compile(optString)).matcher(testAdUnitId).lookingAt()) {
                    return true;
                }
            } catch (PatternSyntaxException e) {
                AdServices.INSTANCE.log.error("RtbAdapterMap.hasAtleastOneRegexMatch", e);
            }
        }
        return false;
    }

    /**
     * Locates the trailing directory record by reading the file's tail into a little-endian buffer
     * and scanning it backwards. Returns null for files under 22 bytes or when no candidate
     * passes; otherwise returns a slice starting at the record together with the record's absolute
     * file offset.
     */
    public static Pair findEndOfCentralDirectory(RandomAccessFile randomAccessFile, int commentLength) throws IOException {
        long length = randomAccessFile.length();
        if (length < 22) {
            return null;
        }
        // Reads only the tail: 22 bytes plus up to commentLength bytes, capped by how much
        // precedes the last 22. A 100-byte file with commentLength 10 gives a 32-byte buffer read
        // from offset 68; a 30-byte file with commentLength 65535 gives 8 + 22 = 30 bytes read
        // from offset 0.
        ByteBuffer allocate = ByteBuffer.allocate((int) Math.min(commentLength, length - 22) + 22);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        // File offset of buffer index 0; added to the found index to report where the record
        // starts in the file.
        long capacity = length - allocate.capacity();
        randomAccessFile.seek(capacity);
        randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
        requireLittleEndian(allocate);
        int i = -1;
        // i2 is the comment length a record starting at capacity2 - i2 would need, so a candidate
        // is accepted only when the four bytes there equal the expected signature and its 16-bit
        // field at offset 20, read unsigned through the char cast, equals i2. In the 100-byte
        // example capacity2 is 10 and positions 10, 9, down to 0 are tried, the latest first. The
        // 65535 cap is the largest value that 16-bit field can hold.
        if (allocate.capacity() >= 22) {
            int capacity2 = allocate.capacity() - 22;
            int min = Math.min(capacity2, 65535);
            for (int i2 = 0; i2 <= min; i2++) {
                int i3 = capacity2 - i2;
                if (allocate.getInt(i3) == 101010256 && ((char) allocate.getShort(i3 + 20)) == i2) {
                    i = i3;
                    break;
                }
            }
        }
        if (i == -1) {
            return null;
        }
        ((Buffer) allocate).position(i);
        ByteBuffer slice = allocate.slice();
        slice.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(slice, Long.valueOf(capacity + i));
    }

    /**
     * Reports through Logger2.fail whenever the buffer is not set to little endian;
     * findEndOfCentralDirectory sets the order before calling it.
     */
    public static void requireLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            Logger2.fail("ByteBuffer byte order must be little endian");
        }
    }

    /**
     * Two-state entry point for the toggle: maps checked to ToggleState On or Off, remembers a
     * ClickAdapter for onCheckedChange, derives a border thickness from the screen density and
     * delegates to renderToggleWrapper. i carries three change bits per parameter starting at bit
     * 1, with bit 0 set to force execution; i2 marks defaulted parameters, where bit 4 lets
     * modifier fall back to ComposeModifierCompanion.INSTANCE.
     */
    public static final void renderToggle(
            boolean checked,
            EventListener2 onCheckedChange,
            ComposeModifier modifier,
            boolean enabled,
            ToggleColors colors,
            Composer composer,
            int i,
            int i2) {
        ToggleColors toggleColors;
        Composer composerR = composer.r(-1406741137);
        // checked is compared with the remembered value every time and 4 (changed) or 2 (same) is
        // ORed into its slot at bits 1 and 2.
        int i3 = i | (composerR.d(checked) ? 4 : 2);
        // onCheckedChange is compared only when the caller left its slot empty; 32 means changed
        // and 16 unchanged.
        if ((i & 48) == 0) {
            i3 |= composerR.l(onCheckedChange) ? 32 : 16;
        }
        // With modifier defaulted its slot is set to 384, so it is never compared against the
        // remembered value.
        int defaultModifier = i2 & 4;
        if (defaultModifier != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composerR.R(modifier) ? 256 : 128;
        }
        // enabled is always compared into its slot at bits 10 and 11, and 204800 adds fixed bits
        // for the later slots without comparing them.
        int i5 = i3 | (composerR.d(enabled) ? 2048 : 1024) | 204800;
        // The body runs unless the masked flags equal the all-unchanged pattern and composerR.H
        // allows skipping; when skipped, the else branch calls y() and keeps the earlier output,
        // but colors is still recorded for the restart scope.
        if (composerR.H(i5 & 1, (74899 & i5) != 74898)) {
            composerR.q();
            int i4;
            // When bit 0 of i is set and E() is false the given colors are kept; in both branches
            // bits 13 to 15 are cleared, since -57345 is the complement of 57344.
            if ((i & 1) != 0 && !composerR.E()) {
                composerR.y();
                i4 = i5 & (-57345);
                toggleColors = colors;
            } else {
                modifier = defaultModifier != 0 ? ComposeModifierCompanion.INSTANCE : modifier;
                toggleColors = ToggleDefaults.colors(composerR);
                i4 = i5 & (-57345);
            }
            composerR.Q();
            // Thickness is 2 converted to pixels through the current density and floored to a
            // whole number.
            float fFloor = (float) Math.floor(((ScreenDensity) composerR.z(CompositionLocals.localDensity)).toPx(2.0f));
            ToggleState state = checked ? ToggleState.On : ToggleState.Off;
            ActionHandler2 actionHandler2ClickAdapter;
            // The ClickAdapter is remembered and rebuilt only on first composition or when
            // onCheckedChange changed (slot value 32) or checked changed (slot value 4). Each
            // branch opens its own group key with S and closes it with I, so the two branches
            // never share remembered slots.
            if (onCheckedChange != null) {
                composerR.S(2066152950);
                boolean z = (i4 & 112) == 32;
                boolean z2 = (i4 & 14) == 4;
                Object objG = composerR.g();
                if ((z | z2) || objG == Composer.Companion.a) {
                    objG = new ClickAdapter(onCheckedChange, checked, (byte) 0);
                    composerR.J(objG);
                }
                actionHandler2ClickAdapter = (ActionHandler2) objG;
                composerR.I();
            } else {
                composerR.S(2066218639);
                composerR.I();
                actionHandler2ClickAdapter = null;
            }
            // Both values share the floored thickness as their first argument and go on as
            // borderWidth and borderPadding.
            DpValues dpValues = new DpValues(fFloor, 0.0f, 2, 0, 26);
            DpValues dpValues2 = new DpValues(fFloor, 0.0f, 0, 0, 30);
            // (i4 << 6) & 33546240 keeps bits 13 to 24 only, which moves the modifier, enabled and
            // colors slots up two positions to where renderToggleWrapper expects them; the slots
            // for its other parameters arrive empty so it compares them itself.
            renderToggleWrapper(state, actionHandler2ClickAdapter, dpValues, dpValues2, modifier, enabled, toggleColors, composerR, (i4 << 6) & 33546240);
        } else {
            composerR.y();
            toggleColors = colors;
        }
        // The restart scope can re-run this function alone through ToggleWrapper with the original
        // arguments and flags.
        ScopeUpdateScope scopeUpdateScopeX = composerR.x();
        if (scopeUpdateScopeX != null) {
            scopeUpdateScopeX.a(new ToggleWrapper(checked, onCheckedChange, modifier, enabled, toggleColors, i, i2));
        }
    }

    /**
     * Animates and draws the toggle box at size 20. Two floats animate through one transition on
     * state: a check progress that is 1 for ordinals 0 and 2 and 0 for ordinal 1, and a cross
     * progress that is 1 only for ordinal 2. Box, border and checkmark colours are chosen from
     * colors by state and enabled, and a remembered ToggleEffect draws them with both progresses
     * through TextTransitions.drawCanvas.
     */
    public static final void renderToggleContent(
            boolean enabled,
            ToggleState state,
            ComposeModifier modifier,
            ToggleColors colors,
            DpValues borderWidth,
            DpValues borderPadding,
            Composer composer,
            int i) {
        int i2;
        Composer composerR = composer.r(-891330208);
        // Each block fills a three-bit slot only when the caller left it empty: enabled bits 1 to
        // 3, state (compared by ordinal) 4 to 6, modifier 7 to 9, colors 10 to 12, borderWidth 13
        // to 15, borderPadding 16 to 18.
        if ((i & 6) == 0) {
            i2 = i | (composerR.d(enabled) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerR.i(state.ordinal()) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerR.R(modifier) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerR.R(colors) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composerR.l(borderWidth) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composerR.l(borderPadding) ? 131072 : 65536;
        }
        if (composerR.H(i2 & 1, (74899 & i2) != 74898)) {
            // (i2 >> 3) & 14 moves the state slot down to slot 0 for rememberAnimation, whose
            // first argument is state.
            StateTransition transition = AnimationState.rememberAnimation(state, null, composerR, (i2 >> 3) & 14, 2);
            MutableState targetStateHolder = transition.targetStateHolder;
            MotionSpec spec = SubscriptionRefresher.resolve(SpringSpecs.DefaultSpatial, composerR);
            RequestKey requestKey = AnimationKeys.floatConverter;
            // Start values come from the transition's current state and end values from its target
            // state, so during a change each progress runs from the old state's value to the new
            // one's.
            ToggleState currentState = (ToggleState) transition.currentState();
            composerR.S(-768316570);
            int ordinal = currentState.ordinal();
            float crossEnd = 0.0f;
            float checkStart;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    checkStart = 0.0f;
                } else {
                    if (ordinal != 2) {
                        Logger2.noWhenBranchMatched();
                        return;
                    }
                    checkStart = 1.0f;
                }
            } else {
                checkStart = 1.0f;
            }
            composerR.I();
            Float checkFrom = checkStart;
            SnapshotMutableStateImpl targetImpl = (SnapshotMutableStateImpl) targetStateHolder;
            ToggleState targetState = (ToggleState) targetImpl.getValue();
            composerR.S(-768316570);
            int ordinal1 = targetState.ordinal();
            float checkEnd;
            if (ordinal1 != 0) {
                if (ordinal1 == 1) {
                    checkEnd = 0.0f;
                } else {
                    if (ordinal1 != 2) {
                        Logger2.noWhenBranchMatched();
                        return;
                    }
                    checkEnd = 1.0f;
                }
            } else {
                checkEnd = 1.0f;
            }
            composerR.I();
            Float checkTo = checkEnd;
            TransitionTarget segment = transition.segment();
            composerR.S(1780794470);
            Object initialState = segment.initialState();
            ToggleState off = ToggleState.Off;
            // The check progress uses the spring spec except when the segment moves from a state
            // other than Off into Off, where DpSpec(100) is used.
            MotionSpec checkSpec = initialState == off || segment.targetState() != off ? spec : new DpSpec(100);
            composerR.I();
            FloatAnimationState checkAnimation = AnimationState.animate(transition, checkFrom, checkTo, checkSpec, requestKey, composerR, 0);
            ToggleState currentState2 = (ToggleState) transition.currentState();
            composerR.S(1840054703);
            int ordinal2 = currentState2.ordinal();
            float crossStart;
            if (ordinal2 != 0 && ordinal2 != 1) {
                if (ordinal2 != 2) {
                    Logger2.noWhenBranchMatched();
                    return;
                }
                crossStart = 1.0f;
            } else {
                crossStart = 0.0f;
            }
            composerR.I();
            Float crossFrom = crossStart;
            ToggleState targetState2 = (ToggleState) targetImpl.getValue();
            composerR.S(1840054703);
            int ordinal3 = targetState2.ordinal();
            if (ordinal3 != 0 && ordinal3 != 1) {
                if (ordinal3 != 2) {
                    Logger2.noWhenBranchMatched();
                    return;
                }
                crossEnd = 1.0f;
            }
            composerR.I();
            Float crossTo = crossEnd;
            TransitionTarget segment2 = transition.segment();
            composerR.S(630790831);
            // The cross progress uses immediateSpec when the segment starts at Off, DpSpec(100)
            // when it ends at Off, and the spring otherwise. Reassigning spec here does not affect
            // checkSpec, which already holds its value.
            if (segment2.initialState() == off) {
                spec = immediateSpec();
            } else if (segment2.targetState() == off) {
                spec = new DpSpec(100);
            }
            composerR.I();
            FloatAnimationState crossAnimation = AnimationState.animate(transition, crossFrom, crossTo, spec, requestKey, composerR, 0);
            // ResultHolder is created once for this call site and handed to each ToggleEffect
            // built later, so it outlives the effect instances.
            Object objG = composerR.g();
            Object empty = Composer.Companion.a;
            if (objG == empty) {
                objG = new ResultHolder();
                composerR.J(objG);
            }
            ResultHolder resultHolder = (ResultHolder) objG;
            colors.getClass();
            // The checkmark colour animates towards uncheckedCheckmarkColor for Off and
            // checkedCheckmarkColor for any other state, using the spec from
            // ToggleColors.colorFor.
            State checkmarkColorState = ColorAnimations.animate(state == off ? colors.uncheckedCheckmarkColor : colors.checkedCheckmarkColor, ToggleColors.colorFor(state, composerR), composerR, 0, 12);
            long boxColor;
            // Enabled: ordinal 1 takes uncheckedBoxColor, ordinals 0 and 2 checkedBoxColor.
            // Disabled: ordinal 0 takes disabledCheckedBoxColor, 1 disabledUncheckedBoxColor, 2
            // disabledIndeterminateBoxColor.
            if (enabled) {
                int ordinal4 = state.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 == 1) {
                        boxColor = colors.uncheckedBoxColor;
                    } else {
                        if (ordinal4 != 2) {
                            Logger2.noWhenBranchMatched();
                            return;
                        }
                        boxColor = colors.checkedBoxColor;
                    }
                } else {
                    boxColor = colors.checkedBoxColor;
                }
            } else {
                int ordinal4 = state.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 != 1) {
                        if (ordinal4 != 2) {
                            Logger2.noWhenBranchMatched();
                            return;
                        }
                        boxColor = colors.disabledIndeterminateBoxColor;
                    } else {
                        boxColor = colors.disabledUncheckedBoxColor;
                    }
                } else {
                    boxColor = colors.disabledCheckedBoxColor;
                }
            }
            State boxColorState;
            // Only enabled colours animate; a disabled colour is wrapped in a ColorHolder and
            // applied at once. Distinct group keys per branch keep the remembered state of the two
            // paths apart when enabled flips.
            if (enabled) {
                composerR.S(496051715);
                boxColorState = ColorAnimations.animate(boxColor, ToggleColors.colorFor(state, composerR), composerR, 0, 12);
                composerR.I();
            } else {
                composerR.S(496141925);
                boxColorState = SnapshotStateKt.j(new ColorHolder(boxColor), composerR);
                composerR.I();
            }
            long borderColor;
            // Same ordinal mapping as the box colour: enabled uses unchecked or checked border
            // colours, disabled uses disabledBorderColor, disabledUncheckedBorderColor or
            // disabledIndeterminateBorderColor.
            if (enabled) {
                int ordinal4 = state.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 == 1) {
                        borderColor = colors.uncheckedBorderColor;
                    } else {
                        if (ordinal4 != 2) {
                            Logger2.noWhenBranchMatched();
                            return;
                        }
                        borderColor = colors.checkedBorderColor;
                    }
                } else {
                    borderColor = colors.checkedBorderColor;
                }
            } else {
                int ordinal4 = state.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 != 1) {
                        if (ordinal4 != 2) {
                            Logger2.noWhenBranchMatched();
                            return;
                        }
                        borderColor = colors.disabledIndeterminateBorderColor;
                    } else {
                        borderColor = colors.disabledUncheckedBorderColor;
                    }
                } else {
                    borderColor = colors.disabledBorderColor;
                }
            }
            State borderColorState;
            if (enabled) {
                composerR.S(633231558);
                borderColorState = ColorAnimations.animate(borderColor, ToggleColors.colorFor(state, composerR), composerR, 0, 12);
                composerR.I();
            } else {
                composerR.S(633321768);
                borderColorState = SnapshotStateKt.j(new ColorHolder(borderColor), composerR);
                composerR.I();
            }
            // Wraps the caller's modifier to content size and then fixes the size at 20.
            ComposeModifier sizedModifier = RowBlock.withSize(RowBlock.wrapContent(modifier, 2), 20.0f);
            // The drawing callback is rebuilt when any of the seven values it captures changes,
            // compared with R for the states and animations and with l for the two DpValues;
            // otherwise the remembered callback is reused.
            boolean z = composerR.R(boxColorState) | composerR.R(borderColorState) | composerR.l(borderPadding) | composerR.R(checkmarkColorState)
                    | composerR.R(checkAnimation) | composerR.R(crossAnimation) | composerR.l(borderWidth);
            Object objG2 = composerR.g();
            if (z || objG2 == empty) {
                ToggleEffect toggleEffect = new ToggleEffect(boxColorState, borderColorState, borderPadding, checkmarkColorState, checkAnimation, crossAnimation, borderWidth, resultHolder);
                composerR.J(toggleEffect);
                objG2 = toggleEffect;
            }
            TextTransitions.drawCanvas(sizedModifier, (EventListener2) objG2, composerR, 0);
        } else {
            composerR.y();
        }
        ScopeUpdateScope scopeUpdateScopeX = composerR.x();
        if (scopeUpdateScopeX != null) {
            scopeUpdateScopeX.a(new ComposeInvoker(enabled, state, modifier, colors, borderWidth, borderPadding, i));
        }
    }

    /**
     * Packs start into the high 32 bits and end into the low 32: packRange(3, 7) = (3L << 32) | 7
     * = 12884901895. Masking end with 4294967295L keeps its sign bits out of the start half.
     * Negative bounds are reported through ValidationErrors.report.
     */
    public static final long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            ValidationErrors.report("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        long packed = (end & 4294967295L) | ((long) start << 32);
        // reading the field initializes TextRangeDefaults
        int unset = TextRangeDefaults.UNSET;
        return packed;
    }

    /**
     * Adds interaction around the box. With onClick it applies a triStateToggleable modifier with
     * a ripple of radius ToggleBorder.size / 2 and adds Shapes.touchTarget; without onClick
     * neither is added. The order is caller modifier, touch target, toggleable, then 2 units of
     * padding, and the result replaces modifier for renderToggleContent.
     */
    public static final void renderToggleWrapper(
            ToggleState state,
            ActionHandler2 onClick,
            DpValues borderWidth,
            DpValues borderPadding,
            ComposeModifier modifier,
            boolean enabled,
            ToggleColors colors,
            Composer composer,
            int i) {
        int i2;
        Composer composerR = composer.r(-406243761);
        // Slots filled only when left empty: state by ordinal bits 1 to 3, onClick 4 to 6,
        // borderWidth 7 to 9, borderPadding 10 to 12, modifier 13 to 15, enabled 16 to 18, colors
        // 19 to 21, and a null argument at 22 to 24.
        if ((i & 6) == 0) {
            i2 = i | (composerR.i(state.ordinal()) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerR.l(onClick) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerR.l(borderWidth) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerR.l(borderPadding) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composerR.R(modifier) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            i2 |= composerR.d(enabled) ? 131072 : 65536;
        }
        if ((i & 1572864) == 0) {
            i2 |= composerR.R(colors) ? 1048576 : 524288;
        }
        if ((i & 12582912) == 0) {
            i2 |= composerR.R(null) ? 8388608 : 4194304;
        }
        if (composerR.H(i2 & 1, (4793491 & i2) != 4793490)) {
            composerR.q();
            if ((i & 1) != 0 && !composerR.E()) {
                composerR.y();
            }
            composerR.Q();
            ComposeModifier touchModifier = ComposeModifierCompanion.INSTANCE;
            ComposeModifier composeModifierJ = onClick != null
                    ? ColorPalette.triStateToggleable(state, ButtonBlock.ripple(ToggleBorder.size / 2.0f, 4, false), enabled, new PaddingShape(1), onClick)
                    : touchModifier;
            if (onClick != null) {
                ShapeSpec shapeSpec = BorderSpecs.defaultSpec;
                touchModifier = Shapes.touchTarget;
            }
            ComposeModifier composeModifierD = StringUtils2.padded(modifier.then(touchModifier).then(composeModifierJ), 2.0f);
            int i3 = i2 << 6;
            // Remaps the slots to renderToggleContent's order: enabled from slot 5 to 0, state
            // from 0 to 1, colors from 6 to 3, borderWidth from 2 to 4 and borderPadding from 3 to
            // 5. The modifier slot stays empty because a new modifier is passed.
            renderToggleContent(enabled, state, composeModifierD, colors, borderWidth, borderPadding, composerR,
                    ((i2 >> 15) & 14) | ((i2 << 3) & 112) | ((i2 >> 9) & 7168) | (57344 & i3) | (i3 & 458752));
        } else {
            composerR.y();
        }
        ScopeUpdateScope scopeUpdateScopeX = composerR.x();
        if (scopeUpdateScopeX != null) {
            scopeUpdateScopeX.a(new ToggleLayoutWrapper(state, onClick, borderWidth, borderPadding, modifier, enabled, colors, i));
        }
    }

    /**
     * Returns the argument cast to FieldDescriptor when it is one; otherwise the unexpected class
     * is reported through ErrorLog.unexpectedType and null is returned. getClass() makes a null
     * argument fail with NullPointerException first.
     */
    public static final FieldDescriptor asJsonDecoder(JsonDecoderSource jsonDecoderSource) {
        jsonDecoderSource.getClass();
        FieldDescriptor jsonDecoder = jsonDecoderSource instanceof FieldDescriptor ? (FieldDescriptor) jsonDecoderSource : null;
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        ErrorLog.unexpectedType(KotlinReflection.kotlinClass(jsonDecoderSource.getClass()),
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
        return null;
    }

    /**
     * A null argument fails with NullPointerException from getClass() before the type test.
     */
    public static final void requireJsonEncoder(JsonEncoderSink jsonEncoderSink) {
        jsonEncoderSink.getClass();
        if ((jsonEncoderSink instanceof JsonEncoderSink ? jsonEncoderSink : null) != null) {
            return;
        }
        ErrorLog.unexpectedType(KotlinReflection.kotlinClass(jsonEncoderSink.getClass()),
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
    }

    /**
     * Builds a map from path to entry that also links each entry into its parent's children,
     * creating directory entries for parents the archive does not list. The map keeps insertion
     * order, starting with the root.
     */
    public static final LinkedHashMap buildEntryTree(ArrayList arrayList) {
        String separator = Path.separator;
        KeyValuePair[] pairs = new KeyValuePair[1];
        Path root = Response.toPath("/");
        // A synthetic directory entry for "/" is seeded so each walk up the parents ends at an
        // existing entry.
        ZipEntry rootEntry = new ZipEntry(root, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
        pairs[0] = new KeyValuePair(root, rootEntry);
        LinkedHashMap entries = MapHelpers.linkedMapOf(pairs);
        for (ZipEntry zipEntry : (List<ZipEntry>) CollectionUtils.sortedWith(arrayList, new LazyHelper((byte) 25))) {
            // put returns the previous entry for a repeated path; then the new entry replaces it
            // in the map and no parent link is added again.
            if (((ZipEntry) entries.put(zipEntry.path, zipEntry)) == null) {
                // add missing parent directories until an existing one is reached
                while (true) {
                    Path childPath = zipEntry.path;
                    Path parentPath = childPath.parent();
                    if (parentPath == null) {
                        break;
                    }
                    ZipEntry parentEntry = (ZipEntry) entries.get(parentPath);
                    if (parentEntry != null) {
                        parentEntry.children.add(childPath);
                        break;
                    }
                    // Example: for a lone /a/b/c.txt, the file is stored, /a/b is created holding
                    // it, /a is created holding /a/b, then / gains /a and the loop stops. zipEntry
                    // is reassigned so each pass climbs one level.
                    zipEntry = new ZipEntry(parentPath, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
                    entries.put(parentPath, zipEntry);
                    zipEntry.children.add(childPath);
                }
            }
        }
        return entries;
    }

    /**
     * Clamps both packed halves into [0, i] and returns j itself when neither moved, so an
     * in-range value is never repacked. Example: i = 5 and j packing (2, 9) gives start 2 and end
     * 5, so packRange(2, 5) is returned; a start of -1 becomes 0.
     */
    public static final long coerceRange(int i, long j) {
        int i2 = TextRangeDefaults.UNSET;
        int iCoerceIn = ((int) (j >> 32)) < 0 ? 0 : (int) (j >> 32);
        if (iCoerceIn > i) {
            iCoerceIn = i;
        }
        int iCoerceIn2 = ((int) (4294967295L & j)) < 0 ? 0 : (int) (j & 4294967295L);
        // i is reused to hold the clamped end.
        if (iCoerceIn2 <= i) {
            i = iCoerceIn2;
        }
        return (iCoerceIn == ((int) (j >> 32)) && i == ((int) (j & 4294967295L))) ? j : packRange(iCoerceIn, i);
    }

    /**
     * Remembers one MutableState starting at false and registers an effect keyed on flagSource
     * that receives that state through StateEffect; the same state object is returned on every
     * composition.
     */
    public static final MutableState rememberFlagState(FlagSource flagSource, Composer composer, int i) {
        Object objG = composer.g();
        Object empty = Composer.Companion.a;
        if (objG == empty) {
            objG = SnapshotStateKt.f(Boolean.FALSE);
            composer.J(objG);
        }
        MutableState state = (MutableState) objG;
        // Slot 0 value v decides: (v ^ 6) > 4 only for v = 0, where the caller gave no information
        // and composer.R compares flagSource; v = 4 means the caller already reported a change. So
        // the StateEffect is rebuilt on a change or on first composition.
        boolean z = ((i & 14) ^ 6) > 4 && composer.R(flagSource) || (i & 6) == 4;
        Object objG2 = composer.g();
        if (z || objG2 == empty) {
            StateEffect stateEffect = new StateEffect(flagSource, state, null, (byte) 20);
            composer.J(stateEffect);
            objG2 = stateEffect;
        }
        EffectsKt.d(composer, flagSource, (BiCallback) objG2);
        return state;
    }

    /**
     * Looks up a column in three stages: an exact name, then the name wrapped in backticks by
     * StringHelpers.wrap, then a suffix match on old API levels. Returns the first matching index
     * or -1.
     */
    public static final int findColumnIndex(ColumnCursor columnCursor, String str) {
        columnCursor.getClass();
        int columnCount = columnCursor.getColumnCount();
        int i3 = 0;
        while (true) {
            if (i3 >= columnCount) {
                i3 = -1;
                break;
            }
            if (str.equals(columnCursor.getColumnName(i3))) {
                break;
            }
            i3++;
        }
        if (i3 >= 0) {
            return i3;
        }
        String strH = StringHelpers.wrap('`', "`", str);
        int columnCount1 = columnCursor.getColumnCount();
        int i2 = 0;
        while (true) {
            if (i2 >= columnCount1) {
                i2 = -1;
                break;
            }
            if (strH.equals(columnCursor.getColumnName(i2))) {
                break;
            }
            i2++;
        }
        if (i2 >= 0) {
            return i2;
        }
        // Only on API 25 and lower, a non-empty name also matches a column ending in "." plus the
        // name, or, for a column starting with a backtick, one ending in StringHelpers.wrap('`',
        // ".", str). The length check demands at least two characters beyond the name. Example:
        // column "user.id" matches "id", since it ends with ".id" and 7 >= 4.
        if (Build.VERSION.SDK_INT <= 25 && str.length() != 0) {
            int columnCount2 = columnCursor.getColumnCount();
            String strConcat = ".".concat(str);
            String strH2 = StringHelpers.wrap('`', ".", str);
            for (int i4 = 0; i4 < columnCount2; i4++) {
                String columnName = columnCursor.getColumnName(i4);
                if (columnName.length() >= str.length() + 2 && (StringMatcher.endsWith(columnName, strConcat, false) || (columnName.charAt(0) == '`' && StringMatcher.endsWith(columnName, strH2, false)))) {
                    return i4;
                }
            }
        }
        return -1;
    }

    /**
     * Copies a Parcelable by writing it to a fresh Parcel and reading it back through creator; a
     * null argument returns null without obtaining a parcel.
     */
    public static Parcelable copyParcelable(Parcelable parcelable, Parcelable.Creator creator) {
        if (parcelable == null) {
            return null;
        }
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcelObtain, 0);
            // Rewinding to 0 is required; otherwise createFromParcel would start reading at the
            // end of what was just written.
            parcelObtain.setDataPosition(0);
            return (Parcelable) creator.createFromParcel(parcelObtain);
        } finally {
            // Recycling in finally returns the parcel even when writing or reading throws.
            parcelObtain.recycle();
        }
    }

    /**
     * A null list gives null; each element is copied on its own through copyParcelable, so null
     * elements stay null and the result has the same size and order.
     */
    public static ArrayList copyParcelableList(List list, Parcelable.Creator creator) {
        if (list == null) {
            return null;
        }
        ArrayList<Object> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(copyParcelable((Parcelable) list.get(i), creator));
        }
        return arrayList;
    }

    /**
     * Removes everything beneath path, depth first: each directory is emptied by the recursive
     * call before it is deleted. path itself is left in place. A listing that fails with
     * FileNotFoundException ends the call quietly. Other IOExceptions from a child do not stop the
     * loop; the first one is kept and thrown after all children were tried, passed through
     * sneakyThrow so no checked exception is declared.
     */
    public static final void deleteRecursively(FileSystem fileSystem, Path path) {
        try {
            List listOrNull;
            try {
                // lets the checked exception be caught although the callee does not declare it
                if (false) {
                    throw (FileNotFoundException) null;
                }
                listOrNull = fileSystem.list(path);
            } catch (FileNotFoundException unused) {
                return;
            }
            IOException e = null;
            for (Path path2 : (List<Path>) listOrNull) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (fileSystem.metadata(path2).isDirectory) {
                        deleteRecursively(fileSystem, path2);
                    }
                    fileSystem.delete(path2);
                } catch (IOException e2) {
                    if (e == null) {
                        e = e2;
                    }
                }
            }
            if (e != null) {
                throw e;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Writes two output bytes per byte of j, starting at bArr[i], from byte index 7 - i2 down to 8
     * - i3, where index 7 is the most significant. Each pair is the two halves of
     * HexTable.digitPairs for that byte value, high half first. Example: i2 = 0, i3 = 8 covers
     * indexes 7 to 0, giving 16 output bytes; i2 = 4, i3 = 8 covers indexes 3 to 0, giving 8. When
     * 8 - i3 exceeds 7 - i2 nothing is written.
     */
    public static final void writeHexBytes(long j, byte[] bArr, int i, int i2, int i3) {
        int i4 = 7 - i2;
        int i5 = 8 - i3;
        while (true) {
            int i6 = i4;
            if (i5 > i6) {
                return;
            }
            int i7 = (int) ((j >> (i6 << 3)) & 255);
            int i8 = HexTable.digitPairs[i7];
            int i9 = i + 1;
            bArr[i] = (byte) (i8 >> 8);
            i += 2;
            bArr[i9] = (byte) i8;
            if (i6 == i5) {
                return;
            } else {
                i4 = i6 - 1;
            }
        }
    }

    /**
     * Returns one ProcessInfo per running process with the same uid as this app, carrying pid,
     * importance, name and whether the name equals the application's processName. A missing
     * ActivityManager or a null process list yields an empty list.
     */
    public static ArrayList listOwnProcesses(Context ctx) {
        ctx.getClass();
        int uid = ctx.getApplicationInfo().uid;
        String str = ctx.getApplicationInfo().processName;
        Object systemService = ctx.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = null;
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        if (activityManager != null) {
            runningProcesses = activityManager.getRunningAppProcesses();
        }
        ArrayList listN0 = CollectionUtils.toArrayList(runningProcesses == null ? EmptyListHolder.INSTANCE : runningProcesses);
        ArrayList arrayList = new ArrayList();
        int size = listN0.size();
        int i = 0;
        int i2 = 0;
        while (i2 < size) {
            Object obj = listN0.get(i2);
            i2++;
            if (((ActivityManager.RunningAppProcessInfo) obj).uid == uid) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(ListUtils.sizeOrDefault(arrayList, 10));
        int size2 = arrayList.size();
        while (i < size2) {
            Object obj2 = arrayList.get(i);
            i++;
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) obj2;
            String str2 = runningAppProcessInfo.processName;
            // getClass() turns a null process name into a NullPointerException.
            str2.getClass();
            int i3 = runningAppProcessInfo.pid;
            int i4 = runningAppProcessInfo.importance;
            boolean isMainProcess = Equality.areEqual(runningAppProcessInfo.processName, str);
            arrayList2.add(new ProcessInfo(i3, i4, str2, isMainProcess));
        }
        return arrayList2;
    }

    public static Drawable loadDrawable(Context context, Context context1, int i, Resources.Theme theme) {
        try {
            // The vector path is tried only while drawableSupported holds; a non-null theme is
            // applied by wrapping context1 in a ThemedContext.
            if (drawableSupported) {
                Context themed;
                if (theme != null) {
                    ThemedContext themedContext = new ThemedContext(context1);
                    themed = themedContext;
                    themedContext.theme = theme;
                } else {
                    themed = context1;
                }
                return VectorDrawables.getDrawable(themed, i);
            }
        } catch (NoClassDefFoundError unused) {
            drawableSupported = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(context1.getPackageName())) {
                throw e;
            }
            return context1.getDrawable(i);
        } catch (Resources.NotFoundException unused2) {
        }
        // Fallback used after a NotFoundException, a missing class, or when drawableSupported is
        // already false: the given theme, or context1's theme when none was passed.
        Resources.Theme drawableTheme = theme == null ? context1.getTheme() : theme;
        Resources resources = context1.getResources();
        ThreadLocal threadLocal = ResourceCache.cache;
        return resources.getDrawable(i, drawableTheme);
    }

    /**
     * Lowercase, unpadded and signed: 255 gives "0xff" and -1 gives "0x-1", because
     * Integer.toString keeps the minus sign.
     */
    public static final String toHexLiteral(int i) {
        RadixCheck.checkRadix(16);
        String string = Integer.toString(i, 16);
        string.getClass();
        return "0x".concat(string);
    }

    public static RestartSpec createRestartSpec(ValueFactory valueFactory, int i) {
        // Always uses RepeatKind.Restart.
        return new RestartSpec(valueFactory, RepeatKind.Restart);
    }

    /**
     * Parses one fixed-layout header in order: signature, 4 skipped bytes, flags, method, time,
     * date, crc, both sizes, three lengths, 8 skipped bytes, offset, name, extra fields and
     * comment. Each field is masked to its unsigned width. A wrong signature throws IOException;
     * the other rejections report through ErrorLog.fail and return null.
     */
    public static final ZipEntry readCentralDirectoryEntry(ZipSource zipSource) throws IOException {
        int signature = zipSource.readIntLe();
        if (signature != 33639248) {
            throw new IOException("bad zip: expected " + toHexLiteral(33639248) + " but was " + toHexLiteral(signature));
        }
        zipSource.skip(4L);
        short sH = zipSource.readShortLe();
        int i = sH & 65535;
        // Any header with bit 0 of the flags set is rejected.
        if ((sH & 1) != 0) {
            ErrorLog.fail("unsupported zip: general purpose bit flag=".concat(toHexLiteral(i)));
            return null;
        }
        int compressionMethod = zipSource.readShortLe() & 65535;
        int time = zipSource.readShortLe() & 65535;
        int date = zipSource.readShortLe() & 65535;
        long crc = zipSource.readIntLe() & 4294967295L;
        LongTarget compressedSize = new LongTarget();
        compressedSize.value = zipSource.readIntLe() & 4294967295L;
        LongTarget size = new LongTarget();
        size.value = zipSource.readIntLe() & 4294967295L;
        int nameLength = zipSource.readShortLe() & 65535;
        int extraLength = zipSource.readShortLe() & 65535;
        int commentLength = zipSource.readShortLe() & 65535;
        zipSource.skip(8L);
        LongTarget offset = new LongTarget();
        offset.value = zipSource.readIntLe() & 4294967295L;
        String name = zipSource.readString(nameLength);
        // A name containing a NUL character is rejected before any path is built.
        if (TextUtils2.containsChar(name, (char) 0)) {
            ErrorLog.fail("bad zip: filename contains 0x00");
            return null;
        }
        // bytes expected in the zip64 extra field for values marked as 0xffffffff
        long zip64Size = size.value == 4294967295L ? 8L : 0L;
        if (compressedSize.value == 4294967295L) {
            zip64Size += 8;
        }
        if (offset.value == 4294967295L) {
            zip64Size += 8;
        }
        Target modifiedAt = new Target();
        Target accessedAt = new Target();
        Target createdAt = new Target();
        FlagTarget hasZip64Extra = new FlagTarget();
        // The mutable holders are passed to the reader so values found in the extra fields can be
        // written into size, compressedSize, offset and the three timestamps, and hasZip64Extra
        // can be marked.
        readExtraFields(zipSource, extraLength, new ExtraFieldReader(hasZip64Extra, zip64Size, size, zipSource, compressedSize, offset, modifiedAt, accessedAt, createdAt));
        // If any field carried the 4294967295 marker, the extra data must have supplied a zip64
        // record; otherwise the entry is rejected.
        if (zip64Size > 0 && !hasZip64Extra.value) {
            ErrorLog.fail("bad zip: zip64 extra required but absent");
            return null;
        }
        String comment = zipSource.readString(commentLength);
        String separator = Path.separator;
        // Names resolve under "/", so "docs/a.txt" becomes /docs/a.txt; a name ending in "/" marks
        // a directory.
        Path path = Response.toPath("/").resolve(name);
        boolean isDirectory = StringMatcher.endsWith(name, "/", false);
        return new ZipEntry(path, isDirectory, comment, crc, compressedSize.value, size.value, compressionMethod, offset.value, date, time,
                (Long) modifiedAt.value, (Long) accessedAt.value, (Long) createdAt.value, 57344);
    }

    /**
     * Reads i bytes of extra data as records of 16-bit id, 16-bit length and payload, 4 header
     * bytes each. Each payload is buffered with require, the callback receives id and length, and
     * the buffer size before and after shows how much it consumed.
     */
    public static final void readExtraFields(ZipSource zipSource, int i, BiCallback callback) {
        BufferSource bufferSource = zipSource.buffer;
        long j = i;
        while (j != 0) {
            if (j < 4) {
                ErrorLog.fail("bad zip: truncated header in extra field");
                return;
            }
            int iH = zipSource.readShortLe() & 65535;
            long j2 = zipSource.readShortLe() & 65535L;
            long j3 = j - 4;
            if (j3 < j2) {
                ErrorLog.fail("bad zip: truncated value in extra field");
                return;
            }
            zipSource.require(j2);
            long byteCount = bufferSource.size;
            callback.invoke(Integer.valueOf(iH), Long.valueOf(j2));
            // bytes the callback left unread in this field
            long byteCount2 = (bufferSource.size + j2) - byteCount;
            // Example: a 9-byte payload of which the callback reads 8 leaves 1, which is skipped;
            // reading 10 gives -1 and fails.
            if (byteCount2 < 0) {
                ErrorLog.fail(StringHelpers.append(iH, "unsupported zip: too many bytes processed for "));
                return;
            }
            if (byteCount2 > 0) {
                bufferSource.skip(byteCount2);
            }
            // j shrinks by header plus payload; landing exactly on 0 ends the loop, while a
            // remainder under 4 fails as a truncated header.
            j = j3 - j2;
        }
    }

    /**
     * Reads a per-entry header at the source's position: checks its signature, rejects bit 0 of
     * the flags, then skips the fixed fields and the name. With a null zipEntry the extra data is
     * skipped and null returned, leaving the source just past the header. Otherwise the timestamps
     * read from the extra fields are added to a copy of zipEntry whose other fields are unchanged.
     */
    public static final ZipEntry readLocalHeader(ZipSource zipSource, ZipEntry zipEntry) {
        try {
            int signature = zipSource.readIntLe();
            if (signature != 67324752) {
                throw new IOException("bad zip: expected " + toHexLiteral(67324752) + " but was " + toHexLiteral(signature));
            }
            zipSource.skip(2L);
            short sH = zipSource.readShortLe();
            int i = sH & 65535;
            if ((sH & 1) != 0) {
                ErrorLog.fail("unsupported zip: general purpose bit flag=".concat(toHexLiteral(i)));
                return null;
            }
            zipSource.skip(18L);
            long nameLength = zipSource.readShortLe() & 65535L;
            int extraLength = zipSource.readShortLe() & 65535;
            zipSource.skip(nameLength);
            if (zipEntry == null) {
                zipSource.skip(extraLength);
                return null;
            }
            Target modifiedAt = new Target();
            Target accessedAt = new Target();
            Target createdAt = new Target();
            readExtraFields(zipSource, extraLength, new ExtendedTimestampReader(zipSource, modifiedAt, accessedAt, createdAt));
            Integer modifiedSeconds = (Integer) modifiedAt.value;
            Integer accessedSeconds = (Integer) accessedAt.value;
            Integer createdSeconds = (Integer) createdAt.value;
            return new ZipEntry(zipEntry.path, zipEntry.isDirectory, zipEntry.comment, zipEntry.crc, zipEntry.compressedSize, zipEntry.size,
                    zipEntry.compressionMethod, zipEntry.offset, zipEntry.dosDate, zipEntry.dosTime, zipEntry.lastModifiedAtMillis,
                    zipEntry.lastAccessedAtMillis, zipEntry.createdAtMillis, modifiedSeconds, accessedSeconds, createdSeconds);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Reads a presence marker first: a nonzero int means an object follows and is created from the
     * parcel; zero gives null and nothing more is read.
     */
    public static Object w(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Treats size as two floats, the high half and the low half, subtracts f from each and clamps
     * at 0 before repacking. Example: halves 10 and 4 with f = 6 give 4 and 0. floatToRawIntBits
     * keeps the bit patterns exact, and masking the low half keeps its sign bit out of the high
     * half.
     */
    public static final long shrinkSizeBy(float f, long size) {
        return ((long) Float.floatToRawIntBits(Math.max(0.0f, Float.intBitsToFloat((int) (size & 4294967295L)) - f)) & 4294967295L) | (((long) Float.floatToRawIntBits(Math.max(0.0f, Float.intBitsToFloat((int) (size >> 32)) - f))) << 32);
    }

    /**
     * A DpSpec of 0, used by renderToggleContent for the cross progress when the segment starts at
     * Off.
     */
    public static DpSpec immediateSpec() {
        return new DpSpec(0);
    }

    /**
     * Bit 1 of i selects damping ratio 1.0, bit 2 stiffness 1500 and bit 4 a null visibility
     * threshold, each replacing the given argument.
     */
    public static TextSpec createSpec(
            float dampingRatio,
            float stiffness,
            Object visibilityThreshold,
            int i) {
        return new TextSpec(
                (i & 1) != 0 ? 1.0f : dampingRatio,
                (i & 2) != 0 ? 1500.0f : stiffness,
                (i & 4) != 0 ? null : visibilityThreshold);
    }

    /**
     * Draws a 90-degree arc from 180 degrees with radius f2 * f, then a line to (f2 * f, 0), since
     * sin 90 degrees is 1 and sin 0 is 0.
     */
    public void drawSemicircle(PathBuilder parentCorners, float f, float f2) {
        float f3 = f2 * f;
        parentCorners.arcTo(0.0f, f3, 180.0f, 90.0f);
        parentCorners.lineTo((float) (Math.sin(Math.toRadians(90.0)) * f3), (float) (Math.sin(Math.toRadians(0.0)) * f3));
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is rethrown as is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
