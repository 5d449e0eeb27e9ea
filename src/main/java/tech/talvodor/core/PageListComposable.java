/*
 * Holds a styled text input whose ranges are flattened once in the constructor, then renders it in
 * Compose. Content walks the ranges of the rebuilt input, and for each non-empty one it builds a
 * modifier chain with click, state and navigation parts. When the range's item has any style spec,
 * Content also hands interaction bits and those specs as keys to runKeyedEffect. Change flags pass
 * between the two composables as packed bit fields, and runKeyedEffect reads the bits Content
 * supplies for this instance.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageListComposable {
    public final SnapshotStateList items;
    public final MutableState selectedItem = SnapshotStateKt.f(null);
    /**
     * Holds the input rebuilt after flattening; Content reads its ranges, and clampItem callers
     * work from the same ranges.
     */
    public FilterInput layout;

    public PageListComposable(FilterInput styledText) {
        // This Dispatcher's invoke result is treated as a list of TaggedRange entries for each
        // original range.
        Dispatcher unmerge = new Dispatcher((byte) 4);

        MutableInput unflatten = new MutableInput(styledText);
        ArrayList spans = unflatten.ranges;
        ArrayList flattenedSpans = new ArrayList<>(spans.size());
        int size = spans.size();
        for (int i = 0; i < size; i++) {
            // getItems is called with Integer.MIN_VALUE for every range, and each TaggedRange
            // returned is copied field by field into a new Range.
            List unmergedStyles = (List) unmerge.invoke(((Range) spans.get(i)).getItems(Integer.MIN_VALUE));
            ArrayList flattenedStyles = new ArrayList<>(unmergedStyles.size());
            int size2 = unmergedStyles.size();
            for (int j = 0; j < size2; j++) {
                TaggedRange taggedStyle = (TaggedRange) unmergedStyles.get(j);
                flattenedStyles.add(new Range(taggedStyle.tag, taggedStyle.start, taggedStyle.end, taggedStyle.item));
            }
            CollectionUtils.addAllTo(flattenedStyles, flattenedSpans);
        }
        // The builder's own ranges list is refilled only after the loop, so the loop over spans
        // never sees entries it has just added.
        spans.clear();
        spans.addAll(flattenedSpans);
        this.layout = unflatten.build();

        this.items = new SnapshotStateList<>();
    }

    /**
     * Cuts a range so it ends no later than the end offset of the layout's last line; a range
     * starting at or past that offset gives null. Example: start 5 and end 40 with the last line
     * ending at 30 gives a copy ending at 30, while start 30 gives null. The method reads line
     * lineCount - 1, so the layout needs at least one line.
     */
    public static TaggedRange clampItem(TaggedRange substringItem, ComposeValue state) {
        LineLayout lineLayout = state.layout;
        int lastLineEnd = lineLayout.getLineEndOffset(lineLayout.lineCount - 1, false);
        if (substringItem.start < lastLineEnd) {
            return TaggedRange.copy(substringItem, null, Math.min(substringItem.end, lastLineEnd), 11);
        }
        return null;
    }

    public final void Content(Composer composer, int changed) {
        Composer composer2 = composer.r(1154651354);
        // The instance check adds 4 or 2 to the caller's bits. With changed 0, dirty is 4 when the
        // check is true, so dirty & 3 is 0 and the second argument to H is true; dirty is 2 when
        // the check is false, which makes that argument false.
        int dirty = (composer2.l(this) ? 4 : 2) | changed;
        if (composer2.H(dirty & 1, (dirty & 3) != 2)) {
            ResourceResolver resourceResolver = (ResourceResolver) composer2.z(CompositionLocals.RESOLVER);
            FilterInput layout = this.layout;
            List list = layout.getRanges(layout.text.length());
            int size = list.size();
            int index = 0;
            while (index < size) {
                TaggedRange range = (TaggedRange) list.get(index);
                int start = range.start;
                Object item = range.item;
                // Ranges whose start equals their end are skipped, and each one still opens and
                // closes a group, using the same key as the unstyled branch.
                if (start != range.end) {
                    composer2.S(725478935);
                    Object stateValue = composer2.g();
                    Object empty = Composer.Companion.a;
                    // A new StateHolder is built and passed to J only when the value read back
                    // equals the Composer.Companion.a marker; otherwise the value read is reused.
                    if (stateValue == empty) {
                        stateValue = new StateHolder();
                        composer2.J(stateValue);
                    }
                    StateHolder stateHolder = (StateHolder) stateValue;
                    LambdaDispatcher layoutBlock = new LambdaDispatcher(this, range, (byte) 15);
                    ComposeModifier composeModifier = IoExceptions.combine(EmptyModifier.INSTANCE, layoutBlock);
                    Object handlerValue = composer2.g();
                    if (handlerValue == empty) {
                        handlerValue = new Dispatcher((byte) 5);
                        composer2.J(handlerValue);
                    }
                    // The chain holds the layout lambda, a click modifier with the shared
                    // selector-5 handler, and a ClickListener for this range, with the StateHolder
                    // attached after them; theming and a NavigationKey are added on top.
                    ComposeModifier composeModifier2 = Modifiers.attachState(ModifierFactory.create(composeModifier, false, (ClickHandler2) handlerValue).then(new ClickListener(new ClickAction(this, range, (byte) 6))), stateHolder);
                    ComposeModifier themed = ThemeModifiers.applyTheme(composeModifier2, ThemeDefaults.DEFAULT);
                    // The action handler is rebuilt when this instance, the range or the resolver
                    // reports a change, so it is kept in step with the current range and resolver.
                    boolean changedAction = composer2.l(this) | composer2.R(range) | composer2.l(resourceResolver);
                    Object actionValue = composer2.g();
                    if (changedAction || actionValue == empty) {
                        actionValue = new ActionHandler2(this, range, resourceResolver);
                        composer2.J(actionValue);
                    }
                    Callback actionHandler = (Callback) actionValue;
                    EffectsHelper.render(themed.then(new NavigationKey(actionHandler, stateHolder)), composer2, 0);
                    // Every range item must be a StyledItem, or this cast throws.
                    StyledItem styledItem = (StyledItem) item;
                    StyleSet styles = styledItem.getStyles();
                    // Only items with a StyleSet that has at least one of its four specs set take
                    // the effect branch.
                    if (styles != null && (styles.primary != null || styles.secondary != null || styles.tertiary != null || styles.quaternary != null)) {
                        composer2.S(726303039);
                        Object flagsValue = composer2.g();
                        if (flagsValue == empty) {
                            flagsValue = new FlagsState(stateHolder);
                            composer2.J(flagsValue);
                        }
                        FlagsState flagsState = (FlagsState) flagsValue;
                        Object effectValue = composer2.g();
                        StyleSpec quaternary = null;
                        if (effectValue == empty) {
                            effectValue = new FlagsEffect(flagsState, null, (byte) 22);
                            composer2.J(effectValue);
                        }
                        SuspendBlock effect = (SuspendBlock) effectValue;
                        EffectsKt.d(composer2, UnitValue.INSTANCE, effect);
                        MutableIntState flags = flagsState.flags;
                        // Individual bits of the interaction state
                        Boolean secondBit = (((SnapshotMutableIntStateImpl) flags).e() & 2) != 0;
                        // With flags 5, secondBit is false while firstBit and thirdBit are true;
                        // the key array lists them in the order second, first, third.
                        Boolean firstBit = (((SnapshotMutableIntStateImpl) flags).e() & 1) != 0;
                        Boolean thirdBit = (((SnapshotMutableIntStateImpl) flags).e() & 4) != 0;
                        // getStyles is called again for each spec, each call with its own null
                        // check.
                        StyleSet styles2 = styledItem.getStyles();
                        StyleSpec primary = styles2 != null ? styles2.primary : null;
                        StyleSet styles3 = styledItem.getStyles();
                        StyleSpec secondary = styles3 != null ? styles3.secondary : null;
                        StyleSet styles4 = styledItem.getStyles();
                        StyleSpec tertiary = styles4 != null ? styles4.tertiary : null;
                        StyleSet styles5 = styledItem.getStyles();
                        if (styles5 != null) {
                            quaternary = styles5.quaternary;
                        }
                        // Seven keys in a fixed order: the three bits first, then primary,
                        // secondary, tertiary and quaternary.
                        Object[] array = {secondBit, firstBit, thirdBit, primary, secondary, tertiary, quaternary};
                        boolean changedBlock = composer2.l(this) | composer2.R(range);
                        Object value = composer2.g();
                        if (changedBlock || value == empty) {
                            value = new LambdaDispatcher(this, range, flagsState, (byte) 14);
                            composer2.J(value);
                        }
                        // Shifting dirty left by 6 and masking with 0x380 moves this instance's
                        // bit, 4 or 2, into the slot runKeyedEffect checks at 0x180. For example,
                        // dirty 4 becomes 0x100 and dirty 2 becomes 0x80, so runKeyedEffect does
                        // not test this instance again.
                        runKeyedEffect(array, (ClickHandler2) value, composer2, dirty << 6 & 0x380);
                    } else {
                        composer2.S(716130110);
                    }
                    composer2.I();
                } else {
                    composer2.S(716130110);
                }
                composer2.I();
                index++;
            }
        } else {
            composer2.y();
        }
        ScopeUpdateScope scope = composer2.x();
        if (scope != null) {
            // The restarter keeps this instance and the caller's original changed bits, not the
            // computed dirty.
            scope.a(new ContentRestarter(this, changed, (byte) 23));
        }
    }

    /**
     * Puts the block and the keys into one array and hands it, with a KeyedEffect, to EffectsKt.c.
     * The dirty layout uses 0xE for keys, 0x70 for the block and 0x380 for this instance.
     */
    public final void runKeyedEffect(Object[] keys, ClickHandler2 block, Composer composer, int i) {
        int i2;
        Composer composer2 = composer.r(-2083052099);
        // The block bits, 32 for changed and 16 for unchanged, are computed only when the caller
        // left the 0x30 slot empty.
        if ((i & 0x30) == 0) {
            i2 = (composer2.l(block) ? 32 : 16) | i;
        } else {
            i2 = i;
        }
        // This instance's bits, 256 or 128, are computed only when Content did not already supply
        // them.
        if ((i & 0x180) == 0) {
            i2 |= composer2.l(this) ? 256 : 128;
        }
        composer2.s(-358306546, keys.length);
        boolean lengthChanged = composer2.i(keys.length);
        int dirty = i2 | (lengthChanged ? 4 : 0);
        // A change in the array length, or a true l result for any key, sets bit 4.
        for (Object key : keys) {
            dirty |= composer2.l(key) ? 4 : 0;
        }
        composer2.M();
        // If no key bit is set, 2 is recorded, so the key slot is never zero after this line.
        if ((dirty & 0xE) == 0) {
            dirty |= 0x2;
        }
        // The second argument is false only when keys, block and this instance all read as
        // unchanged and bit 1 is clear, because 2 | 16 | 128 is 0x92.
        if (composer2.H(dirty & 0x1, (dirty & 0x93) != 0x92)) {
            // The block goes first and the keys follow, so the array holds keys.length + 1
            // entries.
            ArrayList arrayList = new ArrayList<>(2);
            arrayList.add(block);
            if (keys.length > 0) {
                arrayList.ensureCapacity(arrayList.size() + keys.length);
                Collections.addAll(arrayList, keys);
            }
            Object[] objArr = arrayList.toArray(new Object[arrayList.size()]);
            // The check on 0x70 is true only when the block was marked as changed (32); together
            // with the instance check, it decides whether a new KeyedEffect replaces the stored
            // one.
            boolean changedEffect = composer2.l(this) | (dirty & 0x70) == 32;
            Object value = composer2.g();
            if (changedEffect || value == Composer.Companion.a) {
                value = new KeyedEffect(this, block, (byte) 1);
                composer2.J(value);
            }
            EffectsKt.c(objArr, (ClickHandler2) value, composer2);
        } else {
            composer2.y();
        }
        ScopeUpdateScope scope = composer2.x();
        if (scope != null) {
            // The restart keeps the original keys, block and caller bits i, not the computed
            // dirty.
            scope.a(new ContentUpdate(this, keys, block, i, (byte) 10));
        }
    }
}
