/*
 * Packs four Compose bodies into one three-argument function object, chosen by the kind byte and
 * fed by the four stored slots first to fourth. Kind 0 builds an item content factory, a
 * subcompose holder and a prefetch scheduler, then lays items out through
 * LayoutHelpers.subcomposeLayout. Kind 1 renders a labelled field row, kind 2 returns a
 * cursor-drawing modifier or an empty one, and any other kind hands off to
 * FormComposables.buildOptionList. The typed constructors fix kind 1 and kind 3, so kinds 0 and 2
 * come only from the generic byte constructor, whose caller must supply slot objects of the types
 * the chosen branch casts to.
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;

import com.obvizo.jandroid.R;

public final class ComposeLambda2 implements BlockRendererFn {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own bodies, and every other value falls
     * to the default branch, such as the 3 set by the select-field constructor.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 1; the LabelStyle goes into second, which the kind 1 branch never reads.
     */
    public ComposeLambda2(Function2 function2, LabelStyle labelStyle, BlockRendererFn blockRendererFn, ActionHandler2 actionHandler2) {
        this.kind = (byte) 1;
        this.first = function2;
        this.second = labelStyle;
        this.third = blockRendererFn;
        this.fourth = actionHandler2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        PrefetchScheduler scheduler = null;
        // Sentinel compared with each composer.g() result; a match makes the branch build a new
        // object and pass it to composer.J, otherwise the returned object is reused.
        Object empty = Composer.Companion.a;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ItemComposer itemComposer = (ItemComposer) first;
                ComposeModifier modifier = (ComposeModifier) second;
                LayoutContent content = (LayoutContent) third;
                MutableState state = (MutableState) fourth;
                SaveableStateHolder holder = (SaveableStateHolder) obj;
                Composer composer = (Composer) obj2;
                // A new ItemContentFactory is built only on the sentinel, from the holder given on
                // that call and a StateReader over state with tag 8.
                Object factoryValue = composer.g();
                if (factoryValue == empty) {
                    factoryValue = new ItemContentFactory(holder, new StateReader(state, (byte) 8));
                    composer.J(factoryValue);
                }
                ItemContentFactory factory = (ItemContentFactory) factoryValue;
                Object holderValue = composer.g();
                if (holderValue == empty) {
                    holderValue = new SubcomposeHolder(new RemoteEventSink(factory));
                    composer.J(holderValue);
                }
                SubcomposeHolder subcomposeHolder = (SubcomposeHolder) holderValue;
                // Prefetch wiring runs only with a non-null itemComposer; without one the else
                // branch makes a single composer.S call and registers no effect.
                if (itemComposer != null) {
                    composer.S(1743490539);
                    composer.S(887527095);
                    // A non-null PrefetchSchedulers.override wins over the per-view scheduler, and
                    // the View lookup is skipped entirely.
                    PrefetchScheduler prefetchScheduler = PrefetchSchedulers.override;
                    if (prefetchScheduler != null) {
                        composer.S(1345554384);
                        composer.I();
                    } else {
                        composer.S(1345603457);
                        View view = (View) composer.z(AndroidLocals.localView);
                        boolean viewChanged = composer.R(view);
                        Object schedulerValue = composer.g();
                        // The scheduler is looked up again when composer.R reports the current
                        // View as changed or no value came back yet; otherwise the earlier
                        // scheduler is kept.
                        if (viewChanged || schedulerValue == empty) {
                            // reuse the scheduler kept on the view, creating it on first use
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            if (tag instanceof PrefetchScheduler) {
                                scheduler = (PrefetchScheduler) tag;
                            }
                            if (scheduler == null) {
                                scheduler = new ViewPrefetchScheduler(view);
                                // Storing it in the view tag lets every later lookup on the same
                                // View, from this or any other call, get this one instance instead
                                // of building another.
                                view.setTag(R.id.compose_prefetch_scheduler, scheduler);
                            }
                            schedulerValue = scheduler;
                            composer.J(schedulerValue);
                        }
                        prefetchScheduler = (PrefetchScheduler) schedulerValue;
                        composer.I();
                    }
                    composer.I();
                    // The effect is keyed by these four objects, and its ItemLambda with tag 4 is
                    // rebuilt when any check is true; the checks are joined with | rather than ||,
                    // so each one runs on every pass.
                    Object[] keys = {itemComposer, factory, subcomposeHolder, prefetchScheduler};
                    boolean changed = composer.R(itemComposer) | composer.l(factory) | composer.l(subcomposeHolder) | composer.l(prefetchScheduler);
                    Object effect = composer.g();
                    if (changed || effect == empty) {
                        effect = new ItemLambda(itemComposer, factory, subcomposeHolder, prefetchScheduler, (byte) 4);
                        composer.J(effect);
                    }
                    EffectsKt.c(keys, (ClickHandler2) effect, composer);
                } else {
                    composer.S(1737291469);
                }
                composer.I();
                int flags = PrefetchDefaults.flags;
                // PrefetchModifier is chained after the incoming modifier only when itemComposer
                // exists; a null result from then keeps the original modifier.
                if (itemComposer != null) {
                    ComposeModifier prefetchModifier = modifier.then(new PrefetchModifier(itemComposer));
                    if (prefetchModifier != null) {
                        modifier = prefetchModifier;
                    }
                }
                // The measure lambda, a ComposeLambda with tag 8, is rebuilt when factory or
                // content changes; the same | pattern means both checks always run.
                boolean contentChanged = composer.R(factory) | composer.R(content);
                Object measure = composer.g();
                if (contentChanged || measure == empty) {
                    measure = new ComposeLambda(factory, content, (byte) 8);
                    composer.J(measure);
                }
                // The subcompose holder and factory made earlier are passed along with the
                // possibly extended modifier and the measure lambda.
                LayoutHelpers.subcomposeLayout(subcomposeHolder, modifier, (Function2) measure, composer, 8);
                return unit;
            }
            case 1: {
                Function2 labelProvider = (Function2) first;
                BlockRendererFn blockRendererFn = (BlockRendererFn) third;
                ActionHandler2 actionHandler2 = (ActionHandler2) fourth;
                FieldRowScope rowScope = (FieldRowScope) obj;
                Composer composer = (Composer) obj2;
                int flags = (Integer) obj3;
                // When neither the 2 bit nor the 4 bit of flags is set, one is filled in from
                // composer.R(rowScope): 4 if it returns true, 2 otherwise. For example flags 0
                // with R true becomes 4, and 4 & 0x13 is 0, not 18, so the second argument to
                // composer.H is true.
                if ((flags & 6) == 0) {
                    flags |= composer.R(rowScope) ? 4 : 2;
                }
                // With flags 18 the 2 bit is already set, so nothing is added; 18 & 0x13 equals 18
                // and the second argument is false. When composer.H returns false the body is
                // skipped and composer.y runs instead.
                if (composer.H(flags & 1, (flags & 0x13) != 18)) {
                    String label = (String) labelProvider.invoke(composer, 0);
                    // A blank label is only reported through ErrorLogger; rendering still goes
                    // ahead with it.
                    if (TextUtils2.isBlank(label)) {
                        ErrorLogger.report("Label must not be blank");
                    }
                    // flags << 9 & 0x1c00 moves the 2, 4 and 8 bits of flags up by nine places, so
                    // flags 4 becomes 0x800.
                    IoExceptions.instance.render(label, Boolean.TRUE, rowScope, blockRendererFn, actionHandler2, composer, flags << 9 & 0x1c00);
                } else {
                    composer.y();
                }
                return unit;
            }
            case 2: {
                ColorValue color = (ColorValue) first;
                SelectionState selectionState = (SelectionState) second;
                TextValue textValue = (TextValue) third;
                LayoutResultHolder layoutResult = (LayoutResultHolder) fourth;
                ComposeModifier modifier = (ComposeModifier) obj;
                Composer composer = (Composer) obj2;
                composer.S(-84507373);
                // The SnapshotHolder is rebuilt when composer.d reports the local flag changed, so
                // a flag change yields a new holder built with the new value.
                boolean flag = (Boolean) composer.z(LocalValues.localFlag);
                boolean flagChanged = composer.d(flag);
                Object holderValue = composer.g();
                if (flagChanged || holderValue == empty) {
                    holderValue = new SnapshotHolder(flag);
                    composer.J(holderValue);
                }
                SnapshotHolder snapshotHolder = (SnapshotHolder) holderValue;
                // hasColor is false exactly when color.value equals 16.
                boolean hasColor = color.value != 16L;
                ComposeModifier result;
                // The cursor modifier is built only when the window focus state is true, the
                // selection state is active, the selection is collapsed and hasColor holds;
                // failing any one of the four takes the else path.
                if ((Boolean) ((SnapshotMutableStateImpl) ((WindowStateHolder) (WindowState) composer.z(LocalValues.localWindowState)).focusState).getValue() && selectionState.isActive()
                        && SelectionRange.isCollapsed(textValue.selection) && hasColor) {
                    composer.S(-707487962);
                    FilterInput text = textValue.text;
                    long selection = textValue.selection;
                    SelectionRange range = new SelectionRange(selection);
                    boolean holderChanged = composer.l(snapshotHolder);
                    Object launched = composer.g();
                    if (holderChanged || launched == empty) {
                        launched = new EffectBlock(snapshotHolder, null, (byte) 19);
                        composer.J(launched);
                    }
                    // EffectsKt.e gets the current text and a SelectionRange over the selection,
                    // together with the EffectBlock with tag 19 made for this holder.
                    EffectsKt.e(text, range, (Function2) launched, composer);
                    // Five checks joined with | decide whether the CursorModifierBlock is rebuilt,
                    // and each runs on every pass.
                    boolean changed = composer.l(snapshotHolder) | composer.l(layoutResult) | composer.R(textValue) | composer.l(selectionState) | composer.R(color);
                    Object drawBlock = composer.g();
                    if (changed || drawBlock == empty) {
                        CursorModifierBlock cursorBlock = new CursorModifierBlock(snapshotHolder, layoutResult, textValue, selectionState, color);
                        composer.J(cursorBlock);
                        drawBlock = cursorBlock;
                    }
                    result = ModifierExtensions.withDrawBlock(modifier, (ClickHandler2) drawBlock);
                    composer.I();
                } else {
                    composer.S(-705473241);
                    composer.I();
                    // This path returns ComposeModifierCompanion.EMPTY and drops the incoming
                    // modifier instead of returning it.
                    result = ComposeModifierCompanion.EMPTY;
                }
                composer.I();
                return result;
            }
            default:
                // Fourth is passed before third, undoing the crossed storage of the select-field
                // constructor so the two states arrive in that constructor's argument order.
                return FormComposables.buildOptionList((SelectFieldItem) first, (FormState2) second, (MutableState) fourth, (MutableState) third, (ListScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Kind and slot order are taken as given, with no check that the objects match the casts of
     * the branch the kind selects.
     */
    public ComposeLambda2(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Fixes kind 3, which invoke sends to the default branch; mutableState goes to fourth and
     * mutableState2 to third.
     */
    public ComposeLambda2(SelectFieldItem selectFieldItem, FormState2 formState2, MutableState mutableState, MutableState mutableState2) {
        this.kind = (byte) 3;
        this.first = selectFieldItem;
        this.second = formState2;
        this.fourth = mutableState;
        this.third = mutableState2;
    }
}
