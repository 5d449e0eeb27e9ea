/*
 * Packs many small two-argument functions into one class: the kind byte chosen at construction
 * picks a branch in invoke, which casts the two captured objects and the two call arguments to the
 * types that branch expects. Most branches take a Composer and an int of flags and either re-run a
 * composable with its captured arguments or compose guarded content. Others handle slot cleanup, a
 * layout measure or building a text context menu. Branches 8, 13, 14 and the default return their
 * callee's result, and the rest return the shared unit value. A kind paired with the wrong
 * argument types fails at the cast with ClassCastException.
 */
package tech.talvodor.core;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import androidx.compose.runtime.ComposeNodeLifecycleCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.GapComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.ReusableRememberObserverHolder;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.List;

import tech.talvodor.access.ErrorEvent;
import tech.talvodor.access.network.responses.PaywallResponse;

public final class ComposeLambda implements TwoArgFunction {
    /**
     * Branch selector for invoke. Values 0 to 14 have their own case, and any other value runs the
     * default branch.
     */
    public final byte kind;
    /**
     * Captured object whose type depends on kind. Branch 0 reads only secondary, so primary is
     * ignored there.
     */
    public final Object primary;
    public final Object secondary;

    public ComposeLambda(Object a, Object b, byte kind) {
        this.kind = kind;
        this.primary = a;
        this.secondary = b;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Sentinel compared by identity with the value g returns. Equality, like a reported
        // change, makes a branch build a fresh value and pass it to J.
        Object empty = Composer.Companion.a;
        UnitValue unitValue = UnitValue.INSTANCE;

        switch (this.kind) {
            case 0:
                ArticleFragment self0 = (ArticleFragment) this.secondary;
                ErrorEvent errorEvent = (ErrorEvent) p1;
                ErrorContext config = (ErrorContext) p2;
                // These getClass calls ignore their result and only make a null argument throw
                // NullPointerException here.
                errorEvent.getClass();
                config.getClass();

                // The access state is rebound only when access is set, so with no access the error
                // event changes nothing.
                if (self0.access != null) {
                    self0.poolEnabled = false;
                    self0.bindAccessState();
                }

                return unitValue;

            case 1:
                ComposeModifier copy = (ComposeModifier) this.primary;
                EventListener2 onClick = (EventListener2) this.secondary;
                Composer composer = (Composer) p1;

                ((Integer) p2).getClass();

                // The incoming flags are only null-checked. The call always passes a(1) instead of
                // deriving flags from them, and branches 2, 3 and 5 do the same.
                WidgetScheduler.render(copy, onClick, composer, RecomposeScopeImplKt.a(1));
                return unitValue;

            case 2:
                ScopedContent provider = (ScopedContent) this.primary;
                ContentScope scope = (ContentScope) this.secondary;
                Composer composer0 = (Composer) p1;

                ((Integer) p2).getClass();

                provider.Content(scope, composer0, RecomposeScopeImplKt.a(1));
                return unitValue;

            case 3:
                LocationContent owner = (LocationContent) this.primary;
                LocationState location = (LocationState) this.secondary;
                Composer composer01 = (Composer) p1;

                ((Integer) p2).getClass();

                owner.Content(location, composer01, RecomposeScopeImplKt.a(1));
                return unitValue;

            case 4:
                ContextMenuDataProvider textData = (ContextMenuDataProvider) this.primary;
                ChannelCloseable onDismiss = (ChannelCloseable) this.secondary;
                Composer composer2 = (Composer) p1;
                int i2 = (Integer) p2;

                // Only the low two bits of the flags matter. With flags 2, changed is 0 and
                // shouldSkip is true, so H gets (0, false); with flags 3 it gets (1, true). When H
                // returns false, y is called and nothing is rendered.
                int changed = i2 & 1;
                boolean shouldSkip = (i2 & 3) == 2;

                if (composer2.H(changed, !shouldSkip)) {
                    // A new state reading textData's data property is built only when R reports
                    // textData changed or g returned the sentinel. Otherwise the stored state
                    // object is reused.
                    boolean dataChanged = composer2.R(textData);
                    Object currentValue = composer2.g();
                    if (dataChanged || currentValue == empty) {
                        currentValue = SnapshotStateKt.d(new MemberReference(0, textData, ContextMenuDataProvider.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, (byte)4));
                        composer2.J(currentValue);
                    }
                    ContextMenuUi.render(onDismiss, (ContextMenuData)((State) currentValue).getValue(), composer2, 0);
                } else {
                    composer2.y();
                }

                return unitValue;

            case 5:
                ChannelCloseable dismiss = (ChannelCloseable) this.primary;
                ContextMenuData data = (ContextMenuData) this.secondary;
                Composer composer3 = (Composer) p1;

                ((Integer) p2).getClass();

                ContextMenuUi.render(dismiss, data, composer3, RecomposeScopeImplKt.a(1));
                return unitValue;

            case 6:
                RememberManager manager = (RememberManager) this.primary;
                SlotWriter slotWriter = (SlotWriter) this.secondary;
                int i3 = (Integer) p1;
                // The runtime type of p2 picks the cleanup. A lifecycle callback goes to
                // manager.g, while a RememberObserverHolder or a RecomposeScopeImpl is first
                // passed to GapComposerKt.c with the writer and the int p1. Any other value,
                // including a ReusableRememberObserverHolder matched by the earlier test, gets no
                // action.
                if (p2 instanceof ComposeNodeLifecycleCallback) {
                    manager.g((ComposeNodeLifecycleCallback) p2);
                }
                else if (p2 instanceof ReusableRememberObserverHolder) {
                }
                else if (p2 instanceof RememberObserverHolder) {
                    GapComposerKt.c(slotWriter, i3, p2);
                    manager.d((RememberObserverHolder) p2);
                }
                else if (p2 instanceof RecomposeScopeImpl) {
                    GapComposerKt.c(slotWriter, i3, p2);
                    ((RecomposeScopeImpl) p2).d();
                }

                return unitValue;

            case 7:
                ItemContentFactory above = (ItemContentFactory) this.primary;
                CachedItemContent cachedContent = (CachedItemContent) this.secondary;
                Composer composer4 = (Composer) p1;
                int i4 = (Integer) p2;

                if (composer4.H(i4 & 1, (i4 & 3) != 2)) {
                    // itemProvider is invoked on every pass, and the index checks below run
                    // against whatever it returns at that moment.
                    ItemProvider lazyListItemProvider = (ItemProvider) above.itemProvider.invoke();
                    int index = cachedContent.lastIndex;
                    Object key = cachedContent.key;
                    // the cached index is stale when the item moved, so look the key up again
                    if (index >= lazyListItemProvider.getItemCount() || !lazyListItemProvider.getKey(index).equals(key)) {
                        // For example, lastIndex 5 with 3 items fails the bounds test, so the key
                        // is looked up. If getIndex returns 2, lastIndex becomes 2 and item 2 is
                        // shown; -1 leaves lastIndex at 5.
                        index = lazyListItemProvider.getIndex(key);
                        if (index != -1) {
                            cachedContent.lastIndex = index;
                        }
                    }

                    if (index != -1) {
                        composer4.S(-1664741271);
                        LazyItemContent.Item(lazyListItemProvider, above.stateHolder, index, cachedContent.key, composer4, 0);
                    } else {
                        composer4.S(-1668376610);
                    }
                    composer4.I();

                    boolean contentChanged = composer4.l(cachedContent);
                    Object currentValue4 = composer4.g();
                    // The DispatchFunction over cachedContent is rebuilt only when l reports a
                    // change for cachedContent or g returned the sentinel. It is then passed with
                    // the key to EffectsKt.b.
                    if (contentChanged || currentValue4 == empty) {
                        currentValue4 = new DispatchFunction(cachedContent, (byte)20);
                        composer4.J(currentValue4);
                    }
                    EffectsKt.b(key, (EventListener2) currentValue4, composer4);
                } else {
                    composer4.y();
                }

                return unitValue;

            case 8:
                ItemContentFactory above0 = (ItemContentFactory) this.primary;
                LayoutMeasurePolicy aboveAlignment = (LayoutMeasurePolicy) this.secondary;
                ItemSelector targetType = (ItemSelector) p1;
                LayoutConstraints constraints = (LayoutConstraints) p2;

                // Wraps the factory and the selector in a new LayoutMeasureScope and returns the
                // measure result instead of unit, passing the raw constraints value.
                return aboveAlignment.measure(new LayoutMeasureScope(above0, targetType), constraints.value);

            case 9:
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.primary;
                ConstraintsScope boxWithConstraintsScope = (ConstraintsScope) this.secondary;
                Composer composer5 = (Composer) p1;
                int i5 = (Integer) p2;

                if (composer5.H(i5 & 1, (i5 & 3) != 2)) {
                    // The content lambda always gets flags 0, whatever this call received.
                    content.invoke(boxWithConstraintsScope, composer5, 0);
                } else {
                    composer5.y();
                }

                return unitValue;

            case 10:
                ComposeModifier stateHolder = (ComposeModifier) this.primary;
                ComposableLambdaImpl onDismiss11 = (ComposableLambdaImpl) this.secondary;
                Composer composer6 = (Composer) p1;

                ((Integer) p2).getClass();

                // Branches 10 and 11 pass a(49) where branches 1, 2, 3 and 5 pass a(1).
                SparseArrayUtils.render(stateHolder, onDismiss11, composer6, RecomposeScopeImplKt.a(49));
                return unitValue;

            case 11:
                ValueType iconScope = (ValueType) this.primary;
                Drawable drawable = (Drawable) this.secondary;
                Composer composer7 = (Composer) p1;

                ((Integer) p2).getClass();

                iconScope.drawDrawable(drawable, composer7, RecomposeScopeImplKt.a(49));
                return unitValue;

            case 12:
                TextSelectionController endPage = (TextSelectionController) this.primary;
                ScopeHandle coroutineScope = (ScopeHandle) this.secondary;
                MenuBuilder menu = (MenuBuilder) p1;
                Context context = (Context) p2;

                boolean editable = endPage.isEditable();

                FilterInput filterInput = endPage.currentText();
                TextClassification classification = null;
                String str = filterInput != null ? filterInput.text : null;
                TextRangeValue selection = endPage.selection;
                TextRangeValue transformedSelection;

                if (selection != null) {
                    // The selection packs start in the high 32 bits and end in the low 32, so
                    // packed (3L << 32) | 7 gives 3 and 7. Each is mapped through offsetMapping
                    // before packRange builds the transformed range.
                    long packed = selection.packed;
                    OffsetMapper transformedText = endPage.offsetMapping;
                    int start = transformedText.originalToTransformed((int) (packed >> 32));
                    int end = transformedText.originalToTransformed((int) (4294967295L & packed));

                    transformedSelection = new TextRangeValue(AppUtils.packRange(start, end));
                } else {
                    transformedSelection = null;
                }

                InputSessionContainer inputSessionContainer = endPage.inputSession;
                byte b = 19;
                CapturingLambda fallback = new CapturingLambda(endPage, coroutineScope, context, b); // fallback

                StaticProvidableCompositionLocal providableCompositionLocal = TextClassifierLocals.local;
                // The classifier path needs API level 28 or higher, text, a selection and a
                // TextClassifierSession. If any one is missing, the menu gets only what fallback
                // adds, plus the TextMenuItems entries when text and selection both exist.
                if ((Build.VERSION.SDK_INT < 28) || str == null || transformedSelection == null || inputSessionContainer == null || !(inputSessionContainer instanceof TextClassifierSession)) {
                    // Fallback
                    fallback.invoke(menu);

                    if (str != null && transformedSelection != null) {
                        TextMenuItems.append(menu, context, editable, str, transformedSelection.packed);
                    }
                } else {
                    TextClassifierSession session = (TextClassifierSession) inputSessionContainer;
                    long range = transformedSelection.packed;
                    Object obj = session.menuOwner;
                    PendingJob pendingJob = session.pendingJob;

                    // a finished classification is only reused for the same text and range
                    ClassificationCache cached = (ClassificationCache) ((SnapshotMutableStateImpl) session.cachedClassification).getValue();
                    classification = cached != null && TextRangeValue.equalsRange(range, cached.range) && ObjectChecks.areEqual(str, cached.text) ? cached.classification : null;
                    // A pending job is cancelled whether or not a cached result was reused.
                    if (pendingJob.isActive()) {
                        pendingJob.cancel(null);
                    }

                    // Without a matching cached classification, the menu gets what fallback adds
                    // followed by the TextMenuItems entries.
                    if (classification == null) {
                        fallback.invoke(menu);
                    } else {
                        List<RemoteAction> actions = classification.getActions();
                        // The item for action 0 is added before fallback runs. With no actions, a
                        // single item with index -1 is added only if there is an icon or label and
                        // also an intent or click listener.
                        if (!actions.isEmpty()) {
                            ClassificationMenuItem prepareSemanticMenu = new ClassificationMenuItem(obj, classification, 0);
                            menu.items.add(prepareSemanticMenu);
                        } else if ((classification.getIcon() != null || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent() != null || classification.getOnClickListener() != null)) {
                            ClassificationMenuItem prepareSemanticMenu = new ClassificationMenuItem(obj, classification, -1);
                            menu.items.add(prepareSemanticMenu);
                        }
                        fallback.invoke(menu);

                        int size = actions.size();
                        // Every action goes through ActionChecks.check, but only actions after the
                        // first get items here. With 3 actions the order is action 0, what
                        // fallback adds, actions 1 and 2, then the TextMenuItems entries.
                        for (int actionIndex = 0; actionIndex < size; actionIndex++) {
                            RemoteAction remoteAction = actions.get(actionIndex);
                            ActionChecks.check(remoteAction);

                            if (actionIndex > 0) {
                                ClassificationMenuItem prepareSemanticMenu = new ClassificationMenuItem(obj, classification, actionIndex);
                                menu.items.add(prepareSemanticMenu);
                            }
                        }
                    }

                    TextMenuItems.append(menu, context, editable, str, transformedSelection.packed);
                }

                return unitValue;

            case 13:
                PaywallResponse response = (PaywallResponse) this.primary;
                MutableState state = (MutableState) this.secondary;
                Composer composer8 = (Composer) p1;
                // Branches 13, 14 and the default pass the raw composer and flags straight through
                // and return what the callee returns.
                return PaywallScreen.PaywallTypeContent(response, state, composer8, (Integer) p2);

            case 14:
                return BlockComposables.BlockContent((BlockState) this.primary, (MutableState) this.secondary, (Composer) p1, (Integer) p2);

            default:
                return FieldComposables.passwordToggleIcon((FormContext) this.primary, (MutableState) this.secondary, (Composer) p1, (Integer) p2);
        }
    }

    /**
     * Behaves like the three-argument constructor, except that it takes an extra int which is not
     * stored.
     */
    public ComposeLambda(Object a, Object b, int ignored, byte kind) {
        this.kind = kind;
        this.primary = a;
        this.secondary = b;
    }

}
