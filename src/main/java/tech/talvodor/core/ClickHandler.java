/*
 * Renders a clickable block as a Compose column and carries out its click. renderButton reads a
 * BlockProvider and form context from composition locals, casts the provider's block to
 * ClickableBlock, and builds a styled, weighted modifier with a ModeSupplier (tag 0) as the click
 * action. Each child block is rendered through BlockRenderer with its own ModeSupplier (tag 1).
 * handleClickResult and handleClick both delegate to dispatchClick. dispatchClick first reports
 * the click to the provider's onClick listener as a map, then runs the event, destroy or URL
 * branch chosen by the block's action string.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tech.talvodor.core.a13;
import tech.talvodor.core.o92;
import tech.talvodor.core.v31;
import tech.talvodor.core.w03;

/**
 * Renders a clickable block whose children are laid out in a column, and
 * dispatches the block's click action.
 */
public abstract class ClickHandler {

    // Runs the block's click action and returns Unit.
    public static final UnitValue handleClickResult(
            BlockProvider childProvider,
            ClickableBlock clickableBlock,
            String clickIdentifier,
            FormContext formContext,
            FormContext formContext2
    ) {
        dispatchClick(childProvider, clickableBlock, clickIdentifier, formContext, formContext2);
        return UnitValue.INSTANCE;
    }

    /**
     * getClass() throws NullPointerException for a null event before EventDispatcher.dispatch is
     * reached; 0 is passed as dispatch's second argument.
     */
    public static final UnitValue handleEvent(PendingEvent pendingEvent) {
        pendingEvent.getClass();
        EventDispatcher.dispatch(pendingEvent, 0);
        return UnitValue.INSTANCE;
    }

    /**
     * Same as handleClickResult: delegates to dispatchClick and returns the Unit singleton.
     */
    public static final UnitValue handleClick(
            BlockProvider childProvider,
            ClickableBlock clickableBlock,
            String clickId,
            FormContext formContext,
            FormContext formContext2
    ) {
        dispatchClick(childProvider, clickableBlock, clickId, formContext, formContext2);
        return UnitValue.INSTANCE;
    }

    // Notifies the host click listener, if any, then performs the block's
    // action: a custom event, a destroy request, or opening its URL with the
    // configured return URL filled in.
    public static final void dispatchClick(
            BlockProvider childProvider,
            ClickableBlock clickableBlock,
            String clickId,
            FormContext formContext,
            FormContext formContext2
    ) {
        String returnUrl;
        // The host listener hears about every click, whatever the action, because this runs before
        // the action branches; a missing block URL is sent as an empty string, not null.
        EventListener2 clickListener = childProvider.onClick;
        if (clickListener != null) {
            Pair2[] clickPairs = new Pair2[3];
            clickPairs[0] = new Pair2("type", "click");
            String url = clickableBlock.getUrl();
            if (url == null) {
                url = "";
            }
            clickPairs[1] = new Pair2("url", url);
            Pair2[] targetPairs = new Pair2[2];
            String type = clickableBlock.getType();
            targetPairs[0] = new Pair2("type", type);
            targetPairs[1] = new Pair2("", clickId);
            // The payload is nested: a map with type, url and a target map that holds the block
            // type and clickId.
            clickPairs[2] = new Pair2("target", MapHelpers.toMap(targetPairs));
            clickListener.invoke(MapHelpers.toMap(clickPairs));
        }

        // The action string picks the branch. The event and destroy branches each return early, so
        // only any other action reaches return URL resolution and onReturn.
        String action = clickableBlock.getAction();

        if (StringUtils.equalsString(action, "event")) {
            // With no onEvent handler the click is dropped. The values for name, url and buttonId
            // are taken straight from the block, with no null defaults.
            a13 eventHandler = childProvider.onEvent;
            if (eventHandler != null) {
                eventHandler.invoke("click", MapHelpers.toMap(
                   new Pair2[]{
                      new Pair2("name", clickableBlock.getEvent()),
                      new Pair2("url", clickableBlock.getUrl()),
                      new Pair2("buttonId", clickableBlock.getCustomId())
                   }
                ));
                return;
            }
            return;
        }

        // The destroy request carries only clickId; nothing happens when onDestroy is unset.
        if (StringUtils.equalsString(action, "destroy")) {
            EventListener2 destroyListener = childProvider.onDestroy;
            if (destroyListener != null) {
                destroyListener.invoke(clickId);
                return;
            }
            return;
        }

        // Return URL lookup: a value under the normalized customReturnUrl key in custom data wins.
        // When that value is absent, the base data value is used; with no data store the return
        // URL stays null.
        DataStore dataStore = formContext.dataStore;
        if (dataStore != null) {
            try {
                Map customData = dataStore.getCustomData();
                String normalizeKey = dataStore.normalizeKey("customReturnUrl");
                Object customValue = customData.get(normalizeKey);
                if (customValue == null) {
                    Map baseData = dataStore.getBaseData();
                    normalizeKey = dataStore.normalizeKey("customReturnUrl");
                    returnUrl = (String) baseData.get(normalizeKey);
                } else {
                    returnUrl = (String) customValue;
                }
            } catch (Exception e) {
                // Any exception in the lookup, such as the String cast failing on a stored
                // non-string, is logged with the offending value's class. The value is then taken
                // from base data alone; a failure in that fallback is not caught.
                ConfigLogger logger = dataStore.getLogger();
                if (logger != null) {
                    Map customData = dataStore.getCustomData();
                    String customKey = dataStore.normalizeKey("customReturnUrl");
                    Object customValue = customData.get(customKey);
                    LogUtil.log("You cannot set a value of type ", customValue != null ? customValue.getClass() : null,
                            " to <customReturnUrl> key", logger, "CONFIG");
                }
                Map baseData = dataStore.getBaseData();
                String baseKey = dataStore.normalizeKey("customReturnUrl");
                returnUrl = (String) baseData.get(baseKey);
            }
        } else {
            returnUrl = null;
        }

        // Only a non-null block URL produces a target; a null URL leaves target empty, so onReturn
        // is skipped.
        String blockUrl = clickableBlock.getUrl();
        String target = "";

        if (blockUrl != null) {
            // A null return URL is encoded as if empty.
            if (returnUrl == null) {
                returnUrl = "";
            }
            String encoded;
            try {
                // URLEncoder form-encodes, so app/done becomes app%2Fdone and a space becomes +.
                // UTF-8 support is required of every Java platform, so the catch is not expected
                // to run.
                encoded = URLEncoder.encode(returnUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
            encoded.getClass();
            target = TextUtils.replace(blockUrl, "{returnUrl}", encoded);
        }

        // The target goes to formContext2.onReturn, not formContext; a null or empty block URL
        // calls nothing.
        if (target.length() > 0) {
            formContext2.onReturn.invoke(target);
        }
    }

    // Shows the button with the configured styling and children
    public static final void renderButton(Composer composer, int i) {
        Composer restarted = composer.r(-265957378);
        boolean shouldRender = true;
        // When H returns false for these flags, the body is skipped. A RestartCallback with the
        // same i and tag 3 is still attached to the scope, if x returns one.
        if (!restarted.H(i & 1, i != 0)) {
            shouldRender = false;
        }
        if (!shouldRender) {
            restarted.y();
            ScopeUpdateScope skippedScope = restarted.x();
            if (skippedScope != null) {
                skippedScope.a(new RestartCallback(i, (byte) 3));
                return;
            }
            return;
        }
        BlockProvider childProvider = (BlockProvider) restarted.z(LocalConfig.blockProvider);
        FormContext formContext = (FormContext) restarted.z(LocalConfig.formContext);
        // Both form contexts come from the same LocalConfig.formContext key, so dispatchClick gets
        // one object as the data-store source and as the onReturn target.
        FormContext formContext2 = (FormContext) restarted.z(LocalConfig.formContext);
        Block block = childProvider.block;
        // Throws NullPointerException if the provider has no block, and ClassCastException if the
        // block is not a ClickableBlock.
        block.getClass();

        ClickableBlock clickableBlock = (ClickableBlock) block;
        String customId = clickableBlock.getCustomId();
        Object remembered = restarted.g();
        Object empty = Composer.Companion.a;
        if (remembered == empty) {
            remembered = new ClickState();
            restarted.J(remembered);
        }

        ModifierStyles settings = clickableBlock.getSettings();
        BlockStyles styles = clickableBlock.getStyles();
        ColorPalette colorPalette = childProvider.colors;
        Map valuesMap = childProvider.values;
        ComposeModifier styledModifier = MenuItemKt.styledModifier(ComposeModifierCompanion.Empty, settings, styles, null, colorPalette, valuesMap, restarted, 6, 4);
        Object rememberedListener = restarted.g();
        if (rememberedListener == empty) {
            rememberedListener = new ClickListener((byte) 14);
            restarted.J(rememberedListener);
        }
        ComposeModifier listenedModifier = ModifierUtils.withClickListener(styledModifier, true, (EventListener2) rememberedListener);
        // The click action is rebuilt when any of these five inputs reports a change, or when the
        // read-back value is still Composer.Companion.a. Otherwise the earlier ModeSupplier is
        // reused, so any new input left out of this check would leave a stale action.
        boolean changed = restarted.l(childProvider) | restarted.l(clickableBlock) | restarted.R(customId) | restarted.l(formContext) | restarted.l(formContext2);
        Object rememberedAction = restarted.g();
        Object clickAction = rememberedAction;

        if (changed || rememberedAction == empty) {
            ModeSupplier modeSupplier = new ModeSupplier(childProvider, clickableBlock, customId, formContext, formContext2, (byte) 0);
            restarted.J(modeSupplier);
            clickAction = modeSupplier;
        }

        ComposeModifier clickableModifier = ConfigFlag.withClickAction(listenedModifier, false, null, (w03) clickAction, 15);
        ComposeModifier weightedModifier = FillModifiers.weight(clickableModifier, 1.0F);
        // Children are stacked by the column measure policy built from
        // LayoutArrangement.columnDefault.
        v31 measurePolicy = FlexLayoutKt.columnPolicy(LayoutArrangement.columnDefault, o92.n, restarted, 0);
        int keyHash = Long.hashCode(restarted.A());
        PersistentCompositionLocalMap localMap = restarted.D();
        ComposeModifier layoutModifier = HttpCalls.applyLayout(restarted, weightedModifier);
        UiNodeCompanion nodeCompanion = UiNodes.Companion;
        NodeConstructor nodeConstructor = UiNodeCompanion.defaultStyle;
        if (restarted.w() == null) {
            ComposablesKt.a();
            throw null;
        }
        restarted.t();

        if (restarted.m()) {
            restarted.n(nodeConstructor);
        } else {
            restarted.F();
        }

        NodeSetters.applyPolicy(nodeCompanion, restarted, measurePolicy, restarted, localMap);
        Updater.c(restarted, layoutModifier, NodeKeys.setCompositeKey(nodeCompanion, restarted, keyHash, restarted));

        restarted.S(-1300284343);
        // Each child gets its own ModeSupplier with tag 1, rebuilt under the same five-input
        // check. It also gets the provider's lookups, colors, values and listeners, so it works
        // from the same block and form contexts as the container.
        for (Block child : clickableBlock.getContent()) {
            ColorPalette childColors = childProvider.colors;
            Map childValues = childProvider.values;
            Map lookups = childProvider.lookups;
            EventListener2 onDestroy = childProvider.onDestroy;
            EventListener2 onClick = childProvider.onClick;
            a13 onEvent = childProvider.onEvent;

            boolean childChanged = restarted.l(childProvider) | restarted.l(clickableBlock) | restarted.R(customId) | restarted.l(formContext) | restarted.l(formContext2);
            Object childAction = restarted.g();
            if (childChanged || childAction == empty) {
                childAction = new ModeSupplier(childProvider, clickableBlock, customId, formContext, formContext2, (byte) 1);
                restarted.J(childAction);
            }

            BlockRenderer.renderBlockRecomposable(
                    null,
                    child,
                    lookups,
                    childColors,
                    childValues,
                    null,
                    (w03) childAction,
                    onClick,
                    onEvent,
                    onDestroy,
                    restarted,
                    0,
                    33
            );
        }

        restarted.I();
        restarted.P();

        // Registering RestartCallback tag 3 with the original i lets this function run again with
        // the same flags.
        ScopeUpdateScope scope = restarted.x();
        if (scope != null) {
            scope.a(new RestartCallback(i, (byte) 3));
        }
    }

    // Re-runs the button composition when its scope is invalidated.
    public static final UnitValue recomposeButton(int i, Composer composer, int i1) {
        // Sets the low bit of i, passes it through RecomposeScopeImplKt.a, then hands it to
        // renderButton.
        renderButton(composer, RecomposeScopeImplKt.a(i | 1));
        return UnitValue.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original exception propagates
        // unwrapped. The RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
