/*
 * Builds the paywall screen as a chain of Compose functions, each handing its values down through
 * a lambda to the next. PaywallScreen reads the response, tracker, page state and host context
 * from composition locals and creates three MutableState holders: the action, the show flag and
 * the unlock flag. It then shows PaywallContent through BoolUtils.Show, driven by the show flag.
 * PaywallContent supplies an ActionHandler2 built on the show flag to PaywallSurface, which
 * resolves the custom segment and page resources around PaywallBody. PaywallBody lays out a column
 * with the form fields, and its FormClickHandler receives the same unlock flag.
 * PaywallAdvancedContent renders any advanced content blocks.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
import java.util.List;

import tech.talvodor.access.AccessConfig;
import tech.talvodor.access.network.responses.FormConfig;
import tech.talvodor.access.network.responses.PaywallForm;
import tech.talvodor.access.network.responses.PaywallResponse;
import tech.talvodor.access.network.responses.PaywallStylesResponse;
import tech.talvodor.access.network.responses.advanced.AdvancedPaywallStylesResponse;

public abstract class PaywallScreenKt {
    /**
     * Draws the paywall and sets up its state and effects; defaults bit 1 means the caller left
     * modifier unset, and ComposeModifierCompanion.INSTANCE is used instead.
     */
    public static final void PaywallScreen(ComposeModifier modifier, Composer parentComposer, int changed, int defaults) {
        // 1 dirty flags
        ComposeModifier uiModifier = modifier;
        Composer composer = parentComposer.r(171413518);
        // dirtyMask starts from changed, and its low bits are then set from the modifier. With
        // changed 0 and defaults 1 the mask becomes 6. With defaults 0 it becomes 4 or 2,
        // depending on composer.R(uiModifier).
        int modifierFlag = defaults & 1;
        int dirtyMask = changed;

        if (modifierFlag != 0) {
            dirtyMask |= 6;
        } else if ((changed & 6) == 0) {
            dirtyMask |= (composer.R(uiModifier) ? 4 : 2);
        }

        // The second argument is true unless the low two bits equal 2. So a mask of 4 gives true
        // (4 & 3 is 0), while masks of 2 and 6 give false and the else branch runs.
        if (composer.H(dirtyMask & 1, (dirtyMask & 3) != 2)) {
            if (modifierFlag != 0) {
                uiModifier = ComposeModifierCompanion.INSTANCE;
            }
            UiController uiController = (UiController) composer.z(ComposeLocals.uiController);

            // 2 get paywall response from local
            ProvidableCompositionLocal localPaywall = CompositionLocals2.localPaywall;
            PaywallResponse response = ((PaywallLocals) composer.z(localPaywall)).response;
            PaywallTracker tracker = ((PaywallLocals) composer.z(localPaywall)).tracker;

            // 3 get page
            PaywallState localPaywallState = (PaywallState) composer.z(CompositionLocals2.localState);
            Page page = localPaywallState.page;
            // With no page, accessConfig stays null down the whole chain: PaywallSurface then uses
            // a null segment, and both effect factories receive null.
            AccessConfig accessConfig = page != null ? page.config : null;

            // 4 styles and form fields
            PaywallStylesResponse stylesResponse = response.getStyles();
            PaywallForm formConfig = response.getForm();
            // list is null when the response has no form, and PaywallBody then passes null fields
            // and skips scheduling.
            List list = formConfig != null ? formConfig.getFields() : null;

            // 5 get host context
            HostContext hostContext = (HostContext) composer.z(CompositionLocals2.localHost);

            // 6 prepare coroutines
            Object coroutine = composer.g();
            Object obj = Composer.Companion.a;
            // Each of these blocks creates its object only when the value read from the composer
            // equals Composer.Companion.a, then stores it with J. Without a key check, the same
            // scope and states carry over across later passes.
            if (coroutine == obj) {
                coroutine = EffectsKt.f(composer);
                composer.J(coroutine);
            }
            CompositionCoroutineScope scope = (CompositionCoroutineScope) coroutine;

            // 7 state holders
            Object actionState = composer.g();
            if (actionState == obj) {
                actionState = SnapshotStateKt.f(response.getAction());
                composer.J(actionState);
            }

            Object show = composer.g();
            if (show == obj) {
                show = SnapshotStateKt.f(Boolean.TRUE);
                composer.J(show);
            }

            MutableState actionStateHolder = (MutableState) actionState;
            MutableState showState = (MutableState) show;

            Object unlock = composer.g();
            if (unlock == obj) {
                unlock = SnapshotStateKt.f(Boolean.FALSE);
                composer.J(unlock);
            }
            MutableState unlockState = (MutableState) unlock;

            // 8 merge advanced styles
            LegacyColorsData colorsData = new LegacyColorsData(null, null, null, null, null, null, 63, null);
            // An all-null LegacyColorsData is merged with the advanced styles, so every colour
            // comes from the response or stays null.
            LegacyColorsData mergedColors = ColorsUtils.merge(colorsData, stylesResponse.getAdvanced());

            // 9 init logic
            boolean initChanged = composer.l(localPaywallState) | composer.l(response);
            Object init = composer.g();
            if (initChanged || init == obj) {
                InitBlock blockInit = new InitBlock(localPaywallState, response, null);
                init = blockInit;
                composer.J(blockInit);
            }
            Lambda2 blockInit = (Lambda2) init;
            EffectsKt.d(composer, UnitValue.INSTANCE, blockInit);

            // 10 effect keyed on the visibility state
            Boolean readyVal = (Boolean) showState.getValue();
            Boolean readyBool = readyVal;
            // Only accessConfig decides when the loader object is rebuilt. The current show value
            // is the key passed to EffectsKt.d alongside the loader, and the loader can write both
            // showState and actionStateHolder.
            boolean readyChanged = composer.l(accessConfig);
            Object readyKey = composer.g();
            if (readyChanged || readyKey == obj) {
                AlternativeWidgetLoader widgetLoader = new AlternativeWidgetLoader(accessConfig, showState, actionStateHolder, null);
                readyKey = widgetLoader;
                composer.J(widgetLoader);
            }
            Lambda2 widgetLoader = (Lambda2) readyKey;
            EffectsKt.d(composer, readyBool, widgetLoader);

            // 11 effect keyed on the unlock state
            Boolean closedVal = (Boolean) unlockState.getValue();
            Boolean closedBool = closedVal;
            // The delay object depends on accessConfig and hostContext and holds unlockState. Its
            // EffectsKt.d key is the current unlock value, which starts false.
            boolean closedChanged = composer.l(accessConfig) | composer.R(hostContext);
            Object closedKey = composer.g();
            if (closedChanged || closedKey == obj) {
                UnlockAnimationDelay2 delayEffect = new UnlockAnimationDelay2(accessConfig, hostContext, unlockState, null);
                closedKey = delayEffect;
                composer.J(delayEffect);
            }
            Lambda2 delayEffect = (Lambda2) closedKey;
            EffectsKt.d(composer, closedBool, delayEffect);

            // 12 animated visibility of the paywall content
            ComposeModifier contentModifier = uiModifier;
            // Both the enter and exit specs use AppUtils.createWithDefaults with 220 and the shape
            // spec uses 90. The content lambda forwards every value gathered above, plus the
            // PaywallScope receiver, to PaywallContent.
            BoolUtils.Show(
                    (Boolean) showState.getValue(),
                    null,
                    Defaults2.create(AppUtils.createWithDefaults(220, 6, null), 2)
                            .merge(Defaults2.copy(AppUtils.createWithDefaults(220, 6, null))),
                    Defaults2.createShape(AppUtils.createWithDefaults(90, 6, null), 2),
                    null,
                    ComposableLambdaKt.b(
                            1888723510,
                            true,
                            (BlockRendererFn) (given0, given1, given2) -> PaywallScreenKt.PaywallContent(
                                    showState, localPaywallState, accessConfig, response, mergedColors, contentModifier, stylesResponse, uiController, scope, tracker, list, unlockState, (PaywallScope) given0, (Composer) given1, ((Integer) given2).intValue()),
                            composer),
                    composer,
                    199680,
                    18
            );

        } else {
            composer.y();
        }

        // This runs after either branch and registers PaywallScreenUpdate with the resolved
        // modifier and the caller's original changed and defaults values.
        ScopeUpdateScope scopeUpdateScope = composer.x();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a(new PaywallScreenUpdate(uiModifier, changed, defaults, (byte) 0));
        }
    }

    /**
     * Supplies an action handler to the composition locals, then renders PaywallSurface inside
     * that scope; the show state and the PaywallScope receiver go no further than this level.
     */
    public static final UnitValue PaywallContent(
            MutableState showState,
            PaywallState paywallState,
            AccessConfig accessConfig,
            PaywallResponse response,
            LegacyColorsData colorsData,
            ComposeModifier uiModifier,
            PaywallStylesResponse stylesResponse,
            UiController uiController,
            CompositionCoroutineScope scope,
            PaywallTracker tracker,
            List list,
            MutableState unlockState,
            PaywallScope receiver2,
            Composer composer,
            int changed
    ) {
        ProvidableCompositionLocal localActionHandler = CompositionLocals2.localActionHandler;
        Object actionStateHolder = composer.g();

        if (actionStateHolder == Composer.Companion.a) {
            // The ActionStateHolder is created once and never keyed on showState, so a different
            // showState passed in later would not replace the holder kept from the first pass.
            ActionStateHolder holder = new ActionStateHolder(showState);
            actionStateHolder = holder;
            composer.J(holder);
        }

        StateHolder handler = (StateHolder) actionStateHolder;

        // The holder, cast to ActionHandler2 and wrapped in ActionLocalValue, is paired with
        // localActionHandler. CompositionLocalKt.a receives it together with the lambda that
        // renders PaywallSurface.
        CompositionLocalKt.a(
                localActionHandler.b(new ActionLocalValue((ActionHandler2) handler)),
                ComposableLambdaKt.b(
                        -336788106,
                        true,
                        (Lambda2) (given0, given1) -> {
                            Composer composer2 = (Composer) given0;
                            return PaywallScreenKt.PaywallSurface(paywallState, accessConfig, response, colorsData, uiModifier, stylesResponse, uiController, scope, tracker, list, unlockState, composer2, ((Integer) given1).intValue());
                        },
                        composer),
                composer,
                56
        );

        return UnitValue.INSTANCE;
    }

    /**
     * Re-entry point used by PaywallScreenUpdate. It sets bit 1 of changed before passing it
     * through RecomposeScopeImplKt.a, and passes defaults unchanged, so an unset modifier falls
     * back to the companion again.
     */
    public static final UnitValue PaywallScreenRecompose(ComposeModifier modifier, int changed, int defaults, Composer composer, int updated) {
        PaywallScreen(modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Pulls the renderer, style cache, logger and font loader from the page, resolves the custom
     * segment, and wraps PaywallBody in PaywallComposables3.PaywallContent. Every page resource is
     * null when the page is null.
     */
    public static final UnitValue PaywallSurface(
            PaywallState paywallState,
            AccessConfig accessConfig,
            PaywallResponse response,
            LegacyColorsData colorsData,
            ComposeModifier uiModifier,
            PaywallStylesResponse stylesResponse,
            UiController uiController,
            CompositionCoroutineScope scope,
            PaywallTracker tracker,
            List list,
            MutableState unlockState,
            Composer composer,
            int changed
    ) {
        String str;
        PaywallRenderer renderer;
        StyleCache styleCache;
        ConfigLogger logger;

        if (composer.H(changed & 1, (changed & 3) != 2)) {
            Page page = paywallState.page;
            renderer = page != null ? page.renderer : null;
            StyleCache cache = page != null ? page.styleCache : null;
            styleCache = cache;
            ConfigLogger configLogger = page != null ? page.logger : null;
            logger = configLogger;

            // segment
            if (accessConfig != null) {
                try {
                    // The segment is read from custom data first and from base data only when the
                    // custom entry is null. A non-String value reaching the (String) cast throws
                    // ClassCastException, and the catch below handles it.
                    Object obj = accessConfig.getCustomData().get(accessConfig.normalizeKey("custom_segment"));
                    if (obj == null) {
                        obj = accessConfig.getBaseData().get(accessConfig.normalizeKey("custom_segment"));
                    }
                    Object value = obj;
                    str = (String) value;
                } catch (Exception e) {
                    AccessLogger accessLogger = accessConfig.getLogger();
                    if (accessLogger != null) {
                        // The logged type comes from custom data even when the failing value was
                        // in base data. For example, a null custom entry and an Integer base entry
                        // log type null, and the segment ends up null.
                        Object obj2 = accessConfig.getCustomData().get(accessConfig.normalizeKey("custom_segment"));
                        Class<?> type = obj2 != null ? obj2.getClass() : null;
                        LogUtil.log("You cannot set a value of type ", type, " to <custom_segment> key", accessLogger, "CONFIG");
                    }
                    // The fallback reads base data only, and a non-String value there gives a
                    // null segment.
                    Object value2 = accessConfig.getBaseData().get(accessConfig.normalizeKey("custom_segment"));
                    str = value2 instanceof String ? (String) value2 : null;
                }
            } else {
                str = null;
            }

            // fontLoader
            Page page2 = paywallState.page;
            FontLoader loader = page2 != null ? page2.fontLoader : null;
            String segment2 = str;
            FontLoader loader2 = loader;
            boolean compact = paywallState.compact;

            // The advanced fonts value is cast to List without a type check, and it is null when
            // there are no advanced styles.
            AdvancedPaywallStylesResponse advanced = response.getStyles().getAdvanced();
            Object value3 = advanced != null ? advanced.getFonts() : null;

            PaywallComposables3.PaywallContent(
                    accessConfig,
                    renderer,
                    styleCache,
                    logger,
                    loader2,
                    segment2,
                    null,
                    compact,
                    (List) value3,
                    colorsData,
                    ComposableLambdaKt.b(
                            -922528257,
                            true,
                            (Lambda2) (given0, given1) -> {
                                Composer composer2 = (Composer) given0;
                                return PaywallScreenKt.PaywallBody(
                                        uiModifier,
                                        stylesResponse,
                                        response,
                                        uiController,
                                        scope,
                                        paywallState,
                                        tracker,
                                        list,
                                        unlockState,
                                        composer2,
                                        ((Integer) given1).intValue()
                                );
                            },
                            composer
                    ),
                    composer,
                    0,
                    6,
                    64
            );

            return UnitValue.INSTANCE;
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Lays out a full-width column with the styled background and puts the form fields in it. The
     * click handler it wires in can flip the unlock flag shared with PaywallScreen.
     */
    public static final UnitValue PaywallBody(
            ComposeModifier uiModifier,
            PaywallStylesResponse stylesResponse,
            PaywallResponse response,
            UiController uiController,
            CompositionCoroutineScope scope,
            PaywallState paywallState,
            PaywallTracker tracker,
            List list,
            MutableState unlockState,
            Composer composer,
            int changed
    ) {
        FormConfig cfg;
        String dateFormat;

        if (composer.H(changed & 1, (changed & 3) != 2)) {
            AdvancedPaywallStylesResponse advanced = stylesResponse.getAdvanced();
            String bgColor = advanced != null ? advanced.getBackgroundColor() : null;
            // A missing or empty background colour string falls back to ColorValues.Default.
            // Otherwise the string is parsed by TextHelpers.parseCssColor.
            long bgColorVal = bgColor == null || bgColor.length() == 0 ? ColorValues.Default : TextHelpers.parseCssColor(stylesResponse.getAdvanced().getBackgroundColor());

            ShapeStyle shape = BrushDefaults.defaultShape;
            ComposeModifier composeModifier = uiModifier.then(Modifiers.wrap(Modifiers.fill(Background.create(ComposeModifierCompanion.INSTANCE, bgColorVal, shape), 1.0F)));

            ColumnMeasurePolicy columnPolicy = LayoutHelpers.columnPolicy(Arrangements.top, EdgeTreatment.center, composer, 0);
            // Long.hashCode folds the long returned by composer.A() into the int key that
            // NodeSetter.set receives.
            int compositeKey = Long.hashCode(composer.A());
            PersistentCompositionLocalMap localMap = composer.D();
            ComposeModifier materialModifier = ComposedModifiers.materialize(composer, composeModifier);

            ThemeDefaults themeDefaults = ThemeHolder.INSTANCE;
            Style defaultStyle = ThemeDefaults.defaultStyle;

            androidx.compose.runtime.Applier applier = composer.w();
            // When composer.w() returns null, ComposablesKt.a() is called first, and "throw null"
            // then raises a NullPointerException if it returns.
            if (applier == null) {
                ComposablesKt.a();
                throw null;
            }

            composer.t();
            if (composer.m()) {
                composer.n(defaultStyle);
            } else {
                composer.F();
            }

            ComposeNodeHelpers.create(themeDefaults, composer, columnPolicy, composer, localMap);
            Updater.c(composer, materialModifier, NodeSetter.set(themeDefaults, composer, compositeKey, composer));

            // The handler is rebuilt when the response, controller, scope, state or tracker
            // changes. unlockState is not among these checks, so a new unlock state alone keeps
            // the old handler.
            boolean handlerChanged = composer.l(response) | composer.R(uiController) | composer.l(scope) | composer.l(paywallState) | composer.l(tracker);
            Object clickHandler = composer.g();

            if (handlerChanged || clickHandler == Composer.Companion.a) {
                FormClickHandler handler = new FormClickHandler(response, uiController, scope, paywallState, tracker, unlockState);
                clickHandler = handler;
                composer.J(clickHandler);
            }

            ClickHandler2 handler = (ClickHandler2) clickHandler;
            PaywallForm form = response.getForm();
            // The date format is null when the form or its config is absent.
            String format = (form == null || (cfg = form.getConfig()) == null) ? null : cfg.getDateFormat();
            ArrayList fields = null;
            if (list != null) {
                // Fields are filtered by ColorsUtils.fieldFilter and scheduled before FormFields
                // receives them. A null list sends null fields and skips scheduling.
                fields = TextHelpers.filterByType(ColorsUtils.fieldFilter, list);
                WidgetScheduler.schedule(fields);
            }

            FormFieldsKt.FormFields(
                    handler,
                    format,
                    fields,
                    ComposableLambdaKt.b(-1588138364, true, new FormContentLambda(stylesResponse, (byte) 28), composer),
                    composer,
                    3072,
                    0
            );

            composer.P();

        } else {
            composer.y();
        }

        return UnitValue.INSTANCE;
    }

    /**
     * Renders each advanced content block in order through ContentBlocks.render. With no advanced
     * styles or a null content list, nothing is drawn.
     */
    public static final UnitValue PaywallAdvancedContent(PaywallStylesResponse stylesResponse, Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            AdvancedPaywallStylesResponse advanced = stylesResponse.getAdvanced();
            Iterable content = advanced != null ? advanced.getContent() : null;

            // render each advanced content block, if any
            if (content == null) {
                // The null and non-null branches pass different keys to composer.S, 1129785404 and
                // 1129785405, and each branch ends with composer.I().
                composer.S(1129785404);
                composer.I();
            } else {
                composer.S(1129785405);
                for (ContentBlock block : (Iterable<ContentBlock>) content) {
                    ContentBlocks.render(null, block, composer, 0, 1);
                }
                composer.I();
            }
        } else {
            composer.y();
        }

        return UnitValue.INSTANCE;
    }

}
