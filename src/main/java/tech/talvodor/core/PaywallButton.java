/*
 * Draws a form button block with Compose and carries out the block's action when it is tapped.
 * ButtonContent reads the block provider, form context and form state from composition locals,
 * works out font, colors, corner shape, size and enabled state, and puts the button inside a
 * full-size column. Its click lambda is remembered and rebuilt only when a captured input changes;
 * it calls onButtonClick, which runs handleAction and then the provider's onClick. handleAction
 * reports the click, then branches on the action string. The destroy, event, submit and
 * change-field actions each return early, and any other action goes on to build and open the
 * block's url.
 */
package tech.talvodor.core;

import android.graphics.Typeface;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class PaywallButton {

    /**
     * Takes every input from composition locals, not from parameters; $changed is only passed on
     * to the restart lambda at the end.
     */
    public static final void ButtonContent(Composer composer, final int $changed) {
        Composer $composer = composer.r(385142250);
        if ($composer.H($changed & 1, $changed != 0)) {
            BlockProvider blockProvider = (BlockProvider) $composer.z(LocalConfig.blockProvider);
            FormContext formContext = (FormContext) $composer.z(LocalConfig.formContext);
            FormState2 formState = (FormState2) $composer.z(LocalConfig.formState);
            Block props = blockProvider.block;
            // The provider's block is cast to ButtonBlock without a check, so the provider must
            // hold a button block here or a ClassCastException is thrown.
            ButtonBlock blockButton = (ButtonBlock) props;
            String customId = blockButton.getCustomId();
            BlockSettings it = blockButton.getSettings();
            // With no settings there is no custom font, and the font-loading branch is skipped.
            String customFont = it != null ? it.getCustomFont() : null;
            Typeface typeface;
            if (customFont == null) {
                $composer.S(1915393571);
                $composer.I();
                typeface = null;
            } else {
                $composer.S(1915393572);
                typeface = TextHelpers.loadFont(customFont, $composer);
                $composer.I();
            }
            // Falls back to Typeface.DEFAULT, so customTypeface is never null from here on.
            Typeface customTypeface = typeface == null ? Typeface.DEFAULT : typeface;
            // Content is parsed as HTML against the form's variables, which are read again on each
            // run of this method.
            FilterInput content = TextHelpers.parseHtml(blockButton.getContent(), (Map) formState.variables.invoke(), null, $composer, 10);

            // The block's own background wins, then the legacy buttons color, then the default.
            long background;
            BlockStyles styles = blockButton.getStyles();
            String backgroundColor = styles != null ? styles.getBackgroundColor() : null;
            // A blank string counts as absent, so a background that is only whitespace falls
            // through to the legacy buttons color.
            if (backgroundColor != null && !TextUtils2.isBlank(backgroundColor)) {
                background = TextHelpers.parseCssColor(backgroundColor);
            } else {
                LegacyColorsData legacyColorsData = formContext.legacyColors;
                String buttonsColor = legacyColorsData != null ? legacyColorsData.getButtonsColor() : null;
                if (buttonsColor != null && !TextUtils2.isBlank(buttonsColor)) {
                    background = TextHelpers.parseCssColor(buttonsColor);
                } else {
                    background = ColorValue.BUTTON_DEFAULT;
                }
            }
            LegacyColorsData legacyColorsData2 = formContext.legacyColors;
            String buttonText = legacyColorsData2 != null ? legacyColorsData2.getButtonsTextColor() : null;
            // A blank legacy text color is set to null so that TEXT_DEFAULT is used instead of
            // parsing the blank string.
            if (buttonText != null && TextUtils2.isBlank(buttonText)) {
                buttonText = null;
            }
            long textColor = buttonText != null ? TextHelpers.parseCssColor(buttonText) : ColorValue.TEXT_DEFAULT;
            LegacyColorsData legacyColorsData3 = formContext.legacyColors;
            String buttonText2 = legacyColorsData3 != null ? legacyColorsData3.getButtonsDisabledColor() : null;
            if (buttonText2 != null && TextUtils2.isBlank(buttonText2)) {
                buttonText2 = null;
            }
            // A legacy disabled color is used at half alpha, so a parsed opaque color becomes 50%
            // transparent; without one, DISABLED_DEFAULT is used as it is.
            long disabledColor = buttonText2 != null ? ColorValue.copyWithAlpha(0.5f, TextHelpers.parseCssColor(buttonText2)) : ColorValue.DISABLED_DEFAULT;
            ButtonColorSet colors = ButtonColorDefaults.colors(background, textColor, disabledColor, $composer, 8);
            // Only a change-field button with the set operation needs a resolved value; for inc,
            // dec and all other actions it stays empty, and handleAction reads the step from the
            // block instead.
            boolean z2 = StringUtils.areEqual(blockButton.getAction(), "change-field") && StringUtils.areEqual(blockButton.getFieldOperation(), "set");
            String fieldValue = "";
            if (z2) {
                $composer.S(1916190551);
                String rawValue = blockButton.getFieldValue();
                // A null field value becomes the empty string before its template is resolved
                // against the form variables.
                if (rawValue != null) {
                    fieldValue = rawValue;
                }
                fieldValue = TextHelpers.resolveTemplate(fieldValue, (Map) formState.variables.invoke(), $composer, 2);
                $composer.I();
            } else {
                $composer.S(1916290278);
                $composer.I();
            }
            String resolvedValue = fieldValue;
            HorizontalAlignment horizontalAlignment = Alignments.horizontalDefault;
            long borderColor = ColorValue.BOX_DEFAULT;
            FillShape fillShape = BasicShapes.RECTANGLE;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // The outer column has a BOX_DEFAULT background on a rectangle and a fill fraction of
            // 1.0.
            UiModifier boxModifier = SizeModifiers.fillMax(BackgroundModifiers.background(emptyModifier, borderColor, fillShape), 1.0f);
            ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.verticalDefault, horizontalAlignment, $composer, 48);
            int compositeKeyHash = Long.hashCode($composer.A());
            PersistentCompositionLocalMap localMap = $composer.D();
            UiModifier materializedModifier = ModifierMaterializer.materialize($composer, boxModifier);
            UiNodeCompanion nodeCompanion = UiNode.Companion;
            NodeConstructor factory = UiNodeCompanion.CONSTRUCTOR;
            if ($composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer.t();
            if ($composer.m()) {
                $composer.n(factory);
            } else {
                $composer.F();
            }
            NodeUpdater.applyPolicyAndLocals(nodeCompanion, $composer, measurePolicy, $composer, localMap);
            Updater.c($composer, materializedModifier, NodeKeyUpdater.compositeKeySetter(nodeCompanion, $composer, compositeKeyHash, $composer));
            BlockSettings blockSettings = blockButton.getSettings();
            // The button's own modifier starts from the empty modifier, not the box's, and is
            // built from the block's settings and styles plus the provider's style context and
            // variables.
            UiModifier styleModifier = CssStyleUtils.applyStyleModifier(emptyModifier, blockSettings, blockButton.getStyles(), null, blockProvider.styleContext, blockProvider.styleVariables, $composer, 6, 4);
            BlockSettings it2 = blockButton.getSettings();
            String buttonSize = it2 != null ? it2.getButtonSize() : null;
            UiModifier sizeModifier;
            // Only the exact value flexible stretches the button to fill fraction 1.0; any other
            // value, or none, keeps its natural size.
            if (buttonSize != null && buttonSize.equals("flexible")) {
                sizeModifier = SizeModifiers.fillMax(emptyModifier, 1.0f);
            } else {
                sizeModifier = emptyModifier;
            }
            UiModifier buttonModifier = styleModifier.then(sizeModifier);
            BlockStyles styles4 = blockButton.getStyles();
            // Radii are read clockwise from the top left: top left, top right, bottom right,
            // bottom left. A missing styles object passes null for each one.
            float volume = TextHelpers.parseDigits(styles4 != null ? styles4.getBorderTopLeftRadius() : null);
            BlockStyles styles5 = blockButton.getStyles();
            float musicApp2 = TextHelpers.parseDigits(styles5 != null ? styles5.getBorderTopRightRadius() : null);
            BlockStyles styles6 = blockButton.getStyles();
            float musicDirectory = TextHelpers.parseDigits(styles6 != null ? styles6.getBorderBottomRightRadius() : null);
            BlockStyles styles7 = blockButton.getStyles();
            CornerShape shape = CornerShapes.rounded(volume, musicApp2, musicDirectory, TextHelpers.parseDigits(styles7 != null ? styles7.getBorderBottomLeftRadius() : null));
            // A submit button is disabled while the form is submitting or once it is submitted.
            boolean enabled = !StringUtils.areEqual(blockButton.getAction(), "submit") || !formState.submitting && !formState.submitted;
            // The handler is rebuilt when any captured input changes or nothing is stored yet;
            // otherwise the stored handler is reused. This way a click always sees the current
            // block, form state and resolved value.
            boolean $dirty = $composer.l(blockProvider) | $composer.l(blockButton) | $composer.R(customId)
                    | $composer.l(formState) | $composer.l(formContext) | $composer.R(resolvedValue);
            Object remembered = $composer.g();
            if ($dirty || remembered == Composer.Companion.a) {
                ActionHandler2 handler = () -> PaywallButton.onButtonClick(blockProvider, blockButton, customId, formState, formContext, resolvedValue);
                $composer.J(handler);
                remembered = handler;
            }
            ActionHandler2 onClick = (ActionHandler2) remembered;
            // The label comes from a content lambda holding the parsed content, the block and the
            // typeface; the button gets the remembered click, the combined modifier, the enabled
            // flag, the corner shape and the color set.
            ViewFinder.button(onClick, buttonModifier, enabled, shape, colors, null, null, null, ComposableLambdaKt.b(1003433680, true, new ContentLambda(content, blockButton, customTypeface, (byte) 1), $composer), $composer, 805306368, 480);
            $composer.P();
        } else {
            $composer.y();
        }
        ScopeUpdateScope endRestartGroup = $composer.x();
        // When a scope comes back, it is given a RestartLambda carrying $changed so the button can
        // be run again with the same flags.
        if (endRestartGroup != null) {
            endRestartGroup.a(new RestartLambda($changed, (byte) 0));
        }
    }

    /**
     * Reports the click, then runs the block's action; anything else opens the block's url
     * with the configured return url filled in.
     */
    public static final void handleAction(BlockProvider blockProvider, ButtonBlock buttonBlock, String customId, FormState2 formState, FormContext formContext, String fieldValue) {
        // The click is reported only when an interaction handler is set. The report is a map
        // holding type click, the url (empty when the block has none) and a nested target map with
        // the block type and customId.
        ValueHandler onInteraction = blockProvider.onInteraction;
        // returnUrl also serves as the url to open; it stays empty unless the block has a url, and
        // an empty value opens nothing.
        String returnUrl = "";
        if (onInteraction != null) {
            KeyValue typeEntry = new KeyValue("type", "click");
            String url = buttonBlock.getUrl();
            String urlValue = url == null ? "" : url;
            KeyValue[] clickData = new KeyValue[3];
            clickData[0] = typeEntry;
            clickData[1] = new KeyValue("url", urlValue);
            KeyValue[] targetData = new KeyValue[2];
            targetData[0] = new KeyValue("type", buttonBlock.getType());
            targetData[1] = new KeyValue("", customId);
            Map target = MapUtils.mapOf(targetData);
            clickData[2] = new KeyValue("target", target);
            onInteraction.invoke(MapUtils.mapOf(clickData));
        }
        String action = buttonBlock.getAction();
        // Each named action returns, so only other action strings reach the url handling below.
        switch (action) {
            case "destroy": {
                // destroy hands the block's custom id to onDestroy; with no handler set, the
                // action does nothing.
                ValueHandler onDestroy = blockProvider.onDestroy;
                if (onDestroy != null) {
                    onDestroy.invoke(buttonBlock.getCustomId());
                }
                return;
            }
            case "event": {
                PairHandler onCustomEvent = blockProvider.onCustomEvent;
                if (onCustomEvent != null) {
                    // The custom event is sent under the name click and carries the block's event
                    // name, url, custom id and type.
                    KeyValue[] eventData = new KeyValue[4];
                    eventData[0] = new KeyValue("name", buttonBlock.getEvent());
                    eventData[1] = new KeyValue("url", buttonBlock.getUrl());
                    eventData[2] = new KeyValue("", buttonBlock.getCustomId());
                    eventData[3] = new KeyValue("type", buttonBlock.getType());
                    onCustomEvent.invoke("click", MapUtils.mapOf(eventData));
                }
                return;
            }
            case "submit":
                formState.submit.invoke();
                return;
            case "change-field": {
                Iterable fields = formState.fields;
                FormField field = null;
                if (fields != null) {
                    // The first field whose key matches the block's field key is used, and later
                    // fields with the same key are ignored.
                    for (Object candidate : fields) {
                        if (StringUtils.areEqual(((FormField) candidate).getFieldKey(), buttonBlock.getFieldKey())) {
                            field = (FormField) candidate;
                            break;
                        }
                    }
                }
                // A missing field or a null field list logs a warning and leaves the form as it
                // was.
                if (field == null) {
                    Logger logger = formContext.logger;
                    if (logger != null) {
                        logger.warn("Field <" + buttonBlock.getFieldKey() + "> not found, skipping", "ACCESS");
                    }
                    return;
                }
                try {
                    String fieldOperation = buttonBlock.getFieldOperation();
                    // inc example: a stored 3 with step 2 writes 5; with no step, 1 is added and 4
                    // is written.
                    if (StringUtils.areEqual(fieldOperation, "inc")) {
                        int current = Integer.parseInt((String) formState.readFieldValue.invoke(field));
                        String step = buttonBlock.getFieldValue();
                        formState.writeFieldValue.invoke(field,
                                String.valueOf(current + (step != null ? Integer.parseInt(step) : 1)));
                        return;
                    }
                    boolean decrement = StringUtils.areEqual(fieldOperation, "dec");
                    PairHandler writeFieldValue = formState.writeFieldValue;
                    if (decrement) {
                        // dec works like inc: a stored 3 with no step writes 2.
                        int current = Integer.parseInt((String) formState.readFieldValue.invoke(field));
                        String step = buttonBlock.getFieldValue();
                        writeFieldValue.invoke(field,
                                String.valueOf(current - (step != null ? Integer.parseInt(step) : 1)));
                        return;
                    }
                    // Any other operation, set included, writes the value ButtonContent resolved,
                    // which is empty unless the operation is set.
                    writeFieldValue.invoke(field, fieldValue);
                } catch (Exception e) {
                    Logger logger = formContext.logger;
                    if (logger != null) {
                        logger.warn("Field <" + buttonBlock.getFieldKey() + "> is not a number, skipping", "ACCESS");
                    }
                    Logger errorLogger = formContext.logger;
                    if (errorLogger != null) {
                        errorLogger.error(e.toString(), "ACCESS");
                    }
                }
                return;
            }
            default:
                break;
        }
        Config config = formContext.config;
        String customReturnUrl = null;
        if (config != null) {
            try {
                // customReturnUrl comes from custom data first, and from base data only when the
                // custom entry is null.
                Object value = config.getCustomData().get(config.normalizeKey("customReturnUrl"));
                customReturnUrl = (String) (value == null ? config.getBaseData().get(config.normalizeKey("customReturnUrl")) : value);
            } catch (Exception e) {
                Logger logger = config.getLogger();
                if (logger != null) {
                    Object value = config.getCustomData().get(config.normalizeKey("customReturnUrl"));
                    Class valueType = null;
                    if (value != null) {
                        valueType = value.getClass();
                    }
                    LogUtils.logParts("You cannot set a value of type ", valueType, " to <customReturnUrl> key", logger, "CONFIG");
                }
                customReturnUrl = (String) config.getBaseData().get(config.normalizeKey("customReturnUrl"));
            }
        }
        String url = buttonBlock.getUrl();
        // Example: url pay?r={returnUrl} with return url a b gives pay?r=a+b; without a return
        // url, the placeholder is replaced by an empty string.
        if (url != null) {
            if (customReturnUrl != null) {
                returnUrl = customReturnUrl;
            }
            String encoded;
            try {
                encoded = URLEncoder.encode(returnUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this branch is not expected to run; rethrow
                // passes the checked exception on without wrapping it.
                throw rethrow(e);
            }
            returnUrl = StringsExt.replace(url, "{returnUrl}", encoded);
        }
        // Nothing is opened when the block has no url.
        if (returnUrl.length() > 0) {
            formContext.openUrl.invoke(returnUrl);
        }
    }

    public static final UnitValue ButtonContentUpdate(int i, Composer composer, int i2) {
        // Runs ButtonContent again with the given flags after setting their lowest bit.
        PaywallButton.ButtonContent(composer, RecomposeScopeImplKt.a(i | 1));
        return UnitValue.INSTANCE;
    }

    /**
     * Draws the label in the theme's body style, keeping its color and line height. It uses the
     * given typeface or the default font family, and an alignment parsed from the block's content.
     */
    public static final UnitValue ButtonText(FilterInput filterInput, ButtonBlock buttonBlock, Typeface typeface, ButtonScope buttonScope, Composer composer, int i) {
        if (composer.H(i & 1, (i & 17) != 16)) {
            ComposeShape currentStyle = ((TypeScale) composer.z(TypeScaleLocals.local)).body;
            long textColor = currentStyle.spanStyle.color;
            long lineHeight = currentStyle.paragraphStyle.lineHeight;
            int defaultAlignment = CssStyleUtils.parseTextAlignStyle(buttonBlock.getContent());
            TextComposable.text(filterInput, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                    ComposeShape.copy(currentStyle, 0L, textColor, null, typeface != null ? SharedUtils.createFontFamily(typeface) : FontFamilies.DEFAULT, 0L, defaultAlignment, lineHeight, null, 16613341),
                    composer, 0, 0x3FFFE);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    public static final UnitValue onButtonClick(BlockProvider blockProvider, ButtonBlock buttonBlock, String customId, FormState2 formState, FormContext formContext, String fieldValue) {
        // The block's action runs first and the provider's onClick second, if it is set; an
        // exception that escapes handleAction skips onClick.
        PaywallButton.handleAction(blockProvider, buttonBlock, customId, formState, formContext, fieldValue);
        ActionHandler2 onClick = blockProvider.onClick;
        if (onClick != null) {
            onClick.invoke();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Throws any Throwable without a checked-exception declaration. The generic cast is erased, so
     * a checked exception passes through unwrapped, and the RuntimeException return type lets
     * callers write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
