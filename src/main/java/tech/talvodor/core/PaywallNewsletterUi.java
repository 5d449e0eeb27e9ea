/*
 * Builds the Compose UI for a paywall that asks the reader for an email address to join a
 * newsletter or, when the response's action equals "pass", a pass list. renderBrandLogo and
 * renderHeaderSection each stack a title, a description, the opt-in section and a row of subscribe
 * actions in one column: the first puts a logo on top, the second copies a caller-supplied text
 * style into the theme styles. The paywall response, page, actions and tracker come from
 * composition locals, and the title, description and opt-in texts are looked up by keys that begin
 * with "pass" or "newsletter". The opt-in section holds email, error, consent, loading and
 * unlocked values in MutableState holders. Typing validates the email, and an enabled click marks
 * loading, reports a click event and launches SubscribeNewsletterAction with those holders. Each
 * composable follows the same changed/defaults bit layout and ends by handing an update object
 * with its resolved arguments to the scope from group.x().
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;
import android.util.Patterns;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Map;

import tech.talvodor.access.network.responses.PaywallResponse;
import tech.talvodor.access.network.responses.advanced.AdvancedPaywallStylesResponse;

// Composables of the newsletter / pass sign-up paywall.
public abstract class PaywallNewsletterUi {

    // Email field, opt-in checkbox and register button.
    public static final void renderOptInSection(ComposeModifier modifier, ComposeShape style, ComposeModifier buttonModifier, int textAlign, ButtonColors buttonColors, Composer composer, int changed, int defaults) {
        // The changed and defaults ints share one layout. Each parameter owns a slot in changed
        // and in the local dirty value: modifier 0x6, style 0x30, buttonModifier 0x180, textAlign
        // 0xc00 and buttonColors 0x6000. Each also owns a bit in defaults (1, 2, 4, 8, 0x10),
        // which is set when the caller left that parameter to its default. Each block below fills
        // a slot in dirty only when changed leaves it at zero.
        Composer group = composer.r(914678260);
        // A defaulted parameter gets its whole slot set (6 for the modifier). Otherwise the slot
        // becomes 4 or 2 depending on group.R(modifier). A non-zero slot that arrives in changed
        // is kept as it is.
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (group.R(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        ComposeShape style2;
        if (styleDefault != 0) {
            dirty |= 0x30;
            style2 = style;
        } else if ((changed & 0x30) == 0) {
            style2 = style;
            dirty |= group.R(style) ? 32 : 16;
        } else {
            style2 = style;
        }
        int buttonModifierDefault = defaults & 4;
        ComposeModifier buttonModifier2;
        if (buttonModifierDefault != 0) {
            dirty |= 0x180;
            buttonModifier2 = buttonModifier;
        } else if ((changed & 0x180) == 0) {
            buttonModifier2 = buttonModifier;
            dirty |= group.R(buttonModifier) ? 256 : 128;
        } else {
            buttonModifier2 = buttonModifier;
        }
        // textAlign is an int, so its slot is filled from group.i instead of group.R. In this
        // block a defaulted textAlign gets 1024 rather than a full 0xc00 slot.
        if ((changed & 0xc00) == 0) {
            int alignFlag;
            if ((defaults & 8) == 0 && group.i(textAlign)) {
                alignFlag = 2048;
            } else {
                alignFlag = 1024;
            }
            dirty |= alignFlag;
        }
        int colorsDefault = defaults & 0x10;
        ButtonColors buttonColors2;
        if (colorsDefault != 0) {
            dirty |= 0x6000;
            buttonColors2 = buttonColors;
        } else if ((changed & 0x6000) == 0) {
            buttonColors2 = buttonColors;
            dirty |= group.R(buttonColors) ? 16384 : 8192;
        } else {
            buttonColors2 = buttonColors;
        }
        // The mask 0x2493 keeps bit 0 and the low bit of each slot. 9362 is 2 + 16 + 128 + 1024 +
        // 8192, the value when every slot holds its lower pattern and bit 0 is clear; a full slot
        // such as 6 or 0x30 also masks down to that lower pattern. Only that exact case passes
        // false. For example, a modifier slot of 4 masks to 9360, so true is passed and the body
        // runs.
        if (group.H(dirty & 1, (dirty & 0x2493) != 9362)) {
            group.q();
            ComposeModifier emptyModifier = ComposeModifierCompanion.INSTANCE;
            // When bit 0 of changed is set and group.E() returns false, the default substitutions
            // in the else branch are skipped, so modifier2 and the others keep the values passed
            // in.
            if ((changed & 1) != 0 && !group.E()) {
                group.y();
            } else {
                if (modifierDefault != 0) {
                    modifier2 = emptyModifier;
                }
                // When the matching defaults bit is set, the defaults are ComposeShape.DEFAULT for
                // style, the empty modifier for buttonModifier, 5 for textAlign and null for
                // buttonColors. A null buttonColors sends the color lookup on to the advanced
                // styles or to the animated page color.
                style2 = styleDefault != 0 ? ComposeShape.DEFAULT : style2;
                buttonModifier2 = buttonModifierDefault != 0 ? emptyModifier : buttonModifier2;
                textAlign = (defaults & 8) != 0 ? 5 : textAlign;
                if (colorsDefault != 0) {
                    buttonColors2 = null;
                }
            }
            group.Q();
            // dismissHandler may be null, and both click paths check it before dismissing.
            // paywallContext and paywallActions are dereferenced at once, so they must be provided
            // above this composable.
            DismissHandler dismissHandler = (DismissHandler) group.z(CloseLocals.LocalCloseHandler);
            PaywallContext paywallContext = (PaywallContext) group.z(CompositionLocals2.LocalPaywallContext);
            PaywallResponse paywallResponse = paywallContext.response;
            PaywallTracker paywallTracker = paywallContext.tracker;
            PaywallActions paywallActions = (PaywallActions) group.z(CompositionLocals2.LocalPaywallActions);
            UnlockHolder unlockHolder = (UnlockHolder) group.z(CompositionLocals2.LocalUnlockHolder);
            Page page = paywallActions.page;
            // page.getClass() throws NullPointerException when the actions carry no page, before
            // colorValues is read.
            page.getClass();
            ColorMap colorMap = page.colorValues;
            // The scope is built from EffectsKt.f only when group.g() yields the
            // Composer.Companion.a marker, and is then passed to group.J. The five state holders
            // below are guarded by the same pattern.
            Object rememberedScope = group.g();
            Object emptyMarker = Composer.Companion.a;
            if (rememberedScope == emptyMarker) {
                rememberedScope = EffectsKt.f(group);
                group.J(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            AdvancedPaywallStylesResponse advanced = paywallResponse.getStyles().getAdvanced();
            ComposeShape resolvedStyle = style2;
            // Five holders back the section: email, built from "", error, built from null, and
            // consent, loading and unlocked, each built from Boolean.FALSE. The email callback,
            // the click handler, the unlock delay and the button content all receive these same
            // objects.
            Object rememberedEmail = group.g();
            if (rememberedEmail == emptyMarker) {
                rememberedEmail = SnapshotStateKt.f("");
                group.J(rememberedEmail);
            }
            MutableState emailState = (MutableState) rememberedEmail;
            Object rememberedError = group.g();
            if (rememberedError == emptyMarker) {
                rememberedError = SnapshotStateKt.f(null);
                group.J(rememberedError);
            }
            MutableState errorState = (MutableState) rememberedError;
            Object rememberedConsent = group.g();
            if (rememberedConsent == emptyMarker) {
                rememberedConsent = SnapshotStateKt.f(Boolean.FALSE);
                group.J(rememberedConsent);
            }
            MutableState consentState = (MutableState) rememberedConsent;
            boolean consentChecked = (Boolean) consentState.H();
            EventListener2 setConsent = consentState.g();
            Object rememberedLoading = group.g();
            if (rememberedLoading == emptyMarker) {
                rememberedLoading = SnapshotStateKt.f(Boolean.FALSE);
                group.J(rememberedLoading);
            }
            MutableState loadingState = (MutableState) rememberedLoading;
            Object rememberedUnlocked = group.g();
            if (rememberedUnlocked == emptyMarker) {
                rememberedUnlocked = SnapshotStateKt.f(Boolean.FALSE);
                group.J(rememberedUnlocked);
            }
            MutableState unlockedState = (MutableState) rememberedUnlocked;
            String colorKey;
            // The page color map decides the button color: "unlockedColor" once unlockedState is
            // true, "buttonColor" before. The value is parsed as a CSS color and passed to
            // ColorAnimator.animate with the spec from createWithDefaults(100, 6, null).
            if ((Boolean) unlockedState.getValue()) {
                colorKey = "unlockedColor";
            } else {
                colorKey = "buttonColor";
            }
            State animatedColor = ColorAnimator.animate(TextHelpers.parseCssColor((String) colorMap.get(colorKey)), AppUtils.createWithDefaults(100, 6, null), group, 432, 8);
            // The corner target is 50 when unlocked and 4 otherwise. ButtonShapes.shapeFor turns
            // the animated value into the button shape further down.
            State animatedCorner = FloatAnimator.animate(((Boolean) unlockedState.getValue()).booleanValue() ? 50.0F : 4.0F, AppUtils.createWithDefaults(100, 6, null),
                    group, 432, 8);
            ButtonColors resolvedColors;
            // With advanced styles, each color has its own fallback chain. Container:
            // buttonColors.containerColor, else buttonsColor, else the animated page color.
            // Content: buttonColors.contentColor, else buttonsTextColor, else
            // ColorValue.DEFAULT_TEXT. Disabled: buttonsDisabledColor, else
            // ColorValue.DEFAULT_DISABLED, whatever buttonColors holds. Example: with buttonColors
            // null and buttonsColor "  ", the container gets the animated page color.
            if (advanced != null) {
                group.S(1908841104);
                ColorsSpec defaultColors = ButtonDefaults.defaultColors;
                long containerColor;
                if (buttonColors2 != null) {
                    containerColor = buttonColors2.containerColor;
                } else {
                    String buttonsColor = advanced.getButtonsColor();
                    ColorValue parsedColor;
                    if (buttonsColor != null) {
                        // A blank string counts as absent, so an empty or whitespace-only value
                        // from the response falls through to the next source instead of being
                        // parsed.
                        if (TextUtils2.isBlank(buttonsColor)) {
                            buttonsColor = null;
                        }
                        if (buttonsColor != null) {
                            long color = TextHelpers.parseCssColor(buttonsColor);
                            parsedColor = new ColorValue(color);
                        } else {
                            parsedColor = null;
                        }
                    } else {
                        parsedColor = null;
                    }
                    if (parsedColor != null) {
                        containerColor = parsedColor.value;
                    } else {
                        containerColor = ((ColorValue) animatedColor.getValue()).value;
                    }
                }
                long contentColor;
                if (buttonColors2 != null) {
                    contentColor = buttonColors2.contentColor;
                } else {
                    String buttonsTextColor = advanced.getButtonsTextColor();
                    ColorValue parsedColor;
                    if (buttonsTextColor != null) {
                        if (TextUtils2.isBlank(buttonsTextColor)) {
                            buttonsTextColor = null;
                        }
                        if (buttonsTextColor != null) {
                            long color = TextHelpers.parseCssColor(buttonsTextColor);
                            parsedColor = new ColorValue(color);
                        } else {
                            parsedColor = null;
                        }
                    } else {
                        parsedColor = null;
                    }
                    if (parsedColor != null) {
                        contentColor = parsedColor.value;
                    } else {
                        contentColor = ColorValue.DEFAULT_TEXT;
                    }
                }
                String buttonsDisabledColor = advanced.getButtonsDisabledColor();
                long disabledColor;
                if (buttonsDisabledColor != null) {
                    if (TextUtils2.isBlank(buttonsDisabledColor)) {
                        buttonsDisabledColor = null;
                    }
                    ColorValue parsedColor;
                    if (buttonsDisabledColor != null) {
                        long color = TextHelpers.parseCssColor(buttonsDisabledColor);
                        parsedColor = new ColorValue(color);
                    } else {
                        parsedColor = null;
                    }
                    if (parsedColor != null) {
                        disabledColor = parsedColor.value;
                    } else {
                        disabledColor = ColorValue.DEFAULT_DISABLED;
                    }
                } else {
                    disabledColor = ColorValue.DEFAULT_DISABLED;
                }
                resolvedColors = ButtonDefaults.colors(containerColor, contentColor, disabledColor, group, 8);
                group.I();
            } else {
                // Without advanced styles, the container takes the animated page color and the
                // content takes onPrimary from the LocalColorSet palette. 0L is passed for the
                // disabled color.
                group.S(-1462426549);
                ColorsSpec defaultColors = ButtonDefaults.defaultColors;
                resolvedColors = ButtonDefaults.colors(((ColorValue) animatedColor.getValue()).value, ((ColorSet) group.z(ColorLocals.LocalColorSet)).onPrimary, 0L, group, 12);
                group.I();
            }
            // Only an action equal to "pass" selects the pass texts and the pass id. Any other
            // action uses the "newsletter" prefix and the newsletter id.
            boolean isPass = StringUtils.isEqualTo(paywallResponse.getAction(), "pass");
            String fieldPrefix = isPass ? "pass" : "newsletter";
            boolean canSubmit = ((String) emailState.getValue()).length() > 0 && (String) errorState.getValue() == null && consentChecked
                    && !(Boolean) loadingState.getValue();
            Boolean unlocked = (Boolean) unlockedState.getValue();
            unlocked.getClass();
            // UnlockAnimationDelay gets the page, the unlock holder and unlockedState, and is
            // passed to EffectsKt.d together with the current unlocked value. A new object is
            // built when group.l(page) or group.R(unlockHolder) reports true.
            boolean delayChanged = group.l(page) | group.R(unlockHolder);
            Object rememberedDelay = group.g();
            if (delayChanged || rememberedDelay == emptyMarker) {
                rememberedDelay = new UnlockAnimationDelay(page, unlockHolder, unlockedState, null);
                group.J(rememberedDelay);
            }
            EffectsKt.d(group, unlocked, (Function2) rememberedDelay);
            ComposeArrangement arrangementTop = ArrangementDefaults.arrangementTop;
            Alignment alignmentCenterH = EdgeTreatment.alignmentCenterH;
            // The outer column uses top arrangement and horizontal centering, and is applied with
            // modifier2.
            ColumnMeasurePolicy columnPolicy = ColumnPolicyFactory.create(arrangementTop, alignmentCenterH, group, 0);
            int hash = Long.hashCode(group.A());
            PersistentCompositionLocalMap localMap = group.D();
            ComposeModifier materialized = HttpCalls.materialize(group, modifier2);
            ThemeDefaults themeDefaults = NodeFactories.Constructor;
            themeDefaults.getClass();
            NodeFactory nodeFactory = ThemeDefaults.defaultStyle;
            // If group.w() returns null, ComposablesKt.a() runs and then throw null raises a
            // NullPointerException. The row and the button column repeat this check.
            if (group.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            group.t();
            if (group.m()) {
                group.n(nodeFactory);
            } else {
                group.F();
            }
            NodeInitializer.initializeNode(themeDefaults, group, columnPolicy, group, localMap);
            Updater.c(group, materialized, NodeUpdaterFactory.create(themeDefaults, group, hash, group));
            ComposeModifier fieldModifier = ModifierHelpers.weight(emptyModifier, 1.0F);
            String email = (String) emailState.getValue();
            // Editing is blocked while a request runs and after unlock. The error flag is true
            // whenever errorState holds a key.
            boolean fieldEnabled = !(Boolean) loadingState.getValue() && !(Boolean) unlockedState.getValue();
            boolean hasError;
            if ((String) errorState.getValue() != null) {
                hasError = true;
            } else {
                hasError = false;
            }
            KeyboardConfig defaultKeyboard = KeyboardConfig.DEFAULT;
            KeyboardConfig emailKeyboard = KeyboardConfig.ofType(6);
            boolean prefixChanged = group.R(fieldPrefix);
            Object rememberedInput = group.g();
            // The change callback captures fieldPrefix to build its error key, so a new
            // EmailInputCallback is built when group.R(fieldPrefix) reports true. The email and
            // error holders it receives are the same objects each time.
            if (prefixChanged || rememberedInput == emptyMarker) {
                rememberedInput = new EmailInputCallback(fieldPrefix, emailState, errorState, (byte) 20);
                group.J(rememberedInput);
            }
            EventListener2 onEmailChange = (EventListener2) rememberedInput;
            // Label and placeholder both get an InputTextSlot on the same prefix, told apart only
            // by the byte 0 or 1. The supporting-text slot gets the error holder.
            ComposableLambdaImpl label = ComposableLambdaKt.b(-793100956, true, new InputTextSlot(fieldPrefix, (byte) 0), group);
            ComposableLambdaImpl placeholder = ComposableLambdaKt.b(1022386533, true, new InputTextSlot(fieldPrefix, (byte) 1), group);
            ComposableLambdaImpl supportingText = ComposableLambdaKt.b(611379639, true, new ErrorTextSlot(errorState, (byte) 1), group);
            TextFieldRenderer.render(email, onEmailChange, fieldModifier, fieldEnabled, false, null, label, placeholder, null, supportingText, hasError, null, emailKeyboard, null, true, 0, 0, null, null,
                    group, 14156160, 12583296, 8212272);
            ComposeModifier rowModifier = ModifierHelpers.weight(emptyModifier, 1.0F);
            RoleSpec checkboxRole = new RoleSpec(1);
            // The whole consent row is toggleable with RoleSpec(1), weight 1 and symmetric padding
            // of 16. ToggleCallback captures setConsent and the consentChecked value of this
            // composition.
            boolean toggleChanged = group.R(setConsent) | group.d(consentChecked);
            Object rememberedToggle = group.g();
            if (toggleChanged || rememberedToggle == emptyMarker) {
                rememberedToggle = new ToggleCallback((byte) 6, setConsent, consentChecked);
                group.J(rememberedToggle);
            }
            ComposeModifier toggleModifier = Preconditions.paddingSymmetric(ToggleModifiers.toggleable(rowModifier, consentChecked, checkboxRole, (EventListener2) rememberedToggle), 16.0F, 0.0F, 2);
            RowMeasurePolicy rowPolicy = RowPolicyFactory.create(ArrangementDefaults.arrangementStart, EdgeTreatment.alignmentCenter, group, 0);
            int rowHash = Long.hashCode(group.A());
            PersistentCompositionLocalMap rowLocalMap = group.D();
            ComposeModifier rowMaterialized = HttpCalls.materialize(group, toggleModifier);
            if (group.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            group.t();
            if (group.m()) {
                group.n(nodeFactory);
            } else {
                group.F();
            }
            NodeInitializer.initializeNode(themeDefaults, group, rowPolicy, group, rowLocalMap);
            Updater.c(group, rowMaterialized, NodeUpdaterFactory.create(themeDefaults, group, rowHash, group));
            // The checkbox is disabled under the same rule as the email field: while loading or
            // after unlock.
            AppUtils.renderCheckbox(consentChecked, null, null, !(Boolean) loadingState.getValue() && !(Boolean) unlockedState.getValue(), null,
                    group, 48, 52);
            // The keys are built from the prefix, e.g. "newsletter_optin_label" or
            // "pass_optin_label". The label gets 16 of left padding and the theme text color.
            String optInLabelKey = fieldPrefix.concat("_optin_label");
            ComposeModifier labelModifier = Preconditions.paddingLTRB(emptyModifier, 16.0F, 0.0F, 0.0F, 0.0F, 14);
            StaticProvidableCompositionLocal themeLocal = ThemeLocals.LocalTheme;
            PaywallTextKt.PaywallText(labelModifier, 0L, ((ThemeValues) group.z(themeLocal)).palette.text.color, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, optInLabelKey, null, group, 6, 0, 196602);
            group.P();
            // The link gets 53 of left padding and AlignmentModifier with alignmentCenterH. Its
            // NewsletterClickHandler captures dismissHandler, paywallActions and fieldPrefix, and
            // is rebuilt when any of the three checks reports a change.
            ComposeModifier linkModifier = Preconditions.paddingLTRB(emptyModifier, 53.0F, 0.0F, 0.0F, 0.0F, 14).then(new AlignmentModifier(alignmentCenterH));
            boolean linkChanged = group.R(dismissHandler) | group.l(paywallActions) | group.R(fieldPrefix);
            Object rememberedLink = group.g();
            if (linkChanged || rememberedLink == emptyMarker) {
                rememberedLink = new NewsletterClickHandler(dismissHandler, paywallActions, fieldPrefix, (byte) 11);
                group.J(rememberedLink);
            }
            ComposeModifier clickableLink = ConfigFlag.clickable(linkModifier, false, null, (ActionHandler2) rememberedLink, 15);
            String optInLinkKey = fieldPrefix.concat("_optin_link");
            // The link text uses the theme text color plus the LINK brush and font-family
            // constants, with the key prefix + "_optin_link".
            long linkColor = ((ThemeValues) group.z(themeLocal)).palette.text.color;
            ComposeBrush linkWeight = ComposeBrush.LINK;
            ComposeFontFamily linkDecoration = ComposeFontFamily.LINK;
            PaywallTextKt.PaywallText(clickableLink, 0L, linkColor, null, linkWeight, null, 0L, linkDecoration, null, 0L, 0, false, 0, 0, null, null, optInLinkKey, null, group,
                    12607488, 0, 196458);
            // The button column takes weight 1 and 16 of top padding, and uses alignmentCenterV
            // for its child.
            ComposeModifier buttonColumnModifier = Preconditions.paddingLTRB(ModifierHelpers.weight(emptyModifier, 1.0F), 0.0F, 16.0F, 0.0F, 0.0F, 13);
            ColumnMeasurePolicy buttonColumnPolicy = ColumnPolicyFactory.create(arrangementTop, EdgeTreatment.alignmentCenterV, group, 48);
            int buttonColumnHash = Long.hashCode(group.A());
            PersistentCompositionLocalMap buttonColumnLocalMap = group.D();
            ComposeModifier buttonColumnMaterialized = HttpCalls.materialize(group, buttonColumnModifier);
            if (group.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            group.t();
            if (group.m()) {
                group.n(nodeFactory);
            } else {
                group.F();
            }
            NodeInitializer.initializeNode(themeDefaults, group, buttonColumnPolicy, group, buttonColumnLocalMap);
            Updater.c(group, buttonColumnMaterialized, NodeUpdaterFactory.create(themeDefaults, group, buttonColumnHash, group));
            // Once unlocked, the button fills the available size instead of using buttonModifier.
            ComposeModifier resolvedButtonModifier = ((Boolean) unlockedState.getValue()).booleanValue() ? ModifierHelpers.fillMaxSize(emptyModifier) : buttonModifier2;
            // The shape follows the animated corner, so it moves between 4 and 50 as unlockedState
            // flips.
            ButtonShape buttonShape = ButtonShapes.shapeFor(((DpValue) animatedCorner.getValue()).value);
            // The click lambda captures canSubmit and isPass by value, so both enter the rebuild
            // check together with every captured object. The state holders are left out of the
            // check.
            boolean clickChanged = group.d(canSubmit) | group.d(isPass) | group.l(paywallResponse) | group.R(dismissHandler) | group.l(paywallActions)
                    | group.l(coroutineScope) | group.l(page) | group.R(fieldPrefix) | group.l(paywallTracker);
            Object rememberedClick = group.g();
            if (clickChanged || rememberedClick == emptyMarker) {
                rememberedClick = (ActionHandler2) () -> onRegisterClick$lambda$28(canSubmit, isPass, paywallResponse, dismissHandler, paywallActions, coroutineScope,
                        loadingState, errorState, page, fieldPrefix, paywallTracker, emailState, unlockedState);
                group.J(rememberedClick);
            }
            ActionHandler2 onClick = (ActionHandler2) rememberedClick;
            int resolvedAlign = textAlign;
            // canSubmit is the button's enabled flag and also guards onRegisterClick$lambda$28, so
            // a tap with invalid input does nothing on either path. The content lambda receives
            // resolvedColors, so its text uses the button's content color.
            ButtonBlockRender.render(onClick, resolvedButtonModifier, canSubmit, buttonShape, resolvedColors, null, null, null,
                    ComposableLambdaKt.b(-158987112, true,
                    (Function3) (scope, innerComposer, innerChanged) -> renderButtonContent(unlockedState, fieldPrefix, resolvedColors, resolvedAlign, resolvedStyle,
                    loadingState, (RowContentScope) scope, (Composer) innerComposer, ((Integer) innerChanged).intValue()), group), group, 805306368, 480);
            group.P();
            group.P();
        } else {
            group.y();
        }
        // The update object gets the resolved parameters, with defaults already substituted when
        // that branch ran, plus the original changed and defaults.
        ScopeUpdateScope scope = group.x();
        if (scope != null) {
            scope.a(new OptInSectionUpdate(modifier2, style2, buttonModifier2, textAlign, buttonColors2, changed, defaults, (byte) 1));
        }
    }

    /**
     * Uses the same slot layout as renderOptInSection with three parameters: modifier 0x6, style
     * 0x30 and textAlign 0x180, with defaults bits 1, 2 and 4. The text key is "pass_title" or
     * "newsletter_title".
     */
    public static final void renderTitle(ComposeModifier modifier, ComposeShape style, int textAlign, Composer composer, int changed, int defaults) {
        Composer group = composer.r(-963982149);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (group.R(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        ComposeShape style2;
        if (styleDefault != 0) {
            dirty |= 0x30;
            style2 = style;
        } else if ((changed & 0x30) == 0) {
            style2 = style;
            dirty |= group.R(style) ? 32 : 16;
        } else {
            style2 = style;
        }
        if ((changed & 0x180) == 0) {
            int alignFlag;
            if ((defaults & 4) == 0 && group.i(textAlign)) {
                alignFlag = 256;
            } else {
                alignFlag = 128;
            }
            dirty |= alignFlag;
        }
        // 0x93 keeps bit 0 and the low bit of each slot, and 146 = 2 + 16 + 128. So only all-low
        // slots with bit 0 clear pass false. A modifier slot of 4 masks to 144 and passes true.
        if (group.H(dirty & 1, (dirty & 0x93) != 146)) {
            group.q();
            if ((changed & 1) != 0 && !group.E()) {
                group.y();
                if ((defaults & 4) != 0) {
                    // For a defaulted textAlign, the slot 0x380 is cleared from dirty, so no
                    // change bits for it are forwarded to PaywallText.
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ComposeModifierCompanion.INSTANCE;
                }
                if (styleDefault != 0) {
                    style2 = ComposeShape.DEFAULT;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                    textAlign = 5;
                }
            }
            group.Q();
            PaywallResponse paywallResponse = ((PaywallContext) group.z(CompositionLocals2.LocalPaywallContext)).response;
            String titleKey = (StringUtils.isEqualTo(paywallResponse.getAction(), "pass") ? "pass" : "newsletter").concat("_title");
            // PaywallText's flags are moved out of this method's slots. dirty & 0xe keeps the
            // modifier slot. dirty << 18 & 0xe000000 lifts the textAlign slot, so 256 becomes
            // 0x4000000. dirty << 12 & 0x70000 lifts the style slot, so 32 becomes 0x20000.
            PaywallTextKt.PaywallText(modifier2, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(textAlign), 0L, 0, false, 0, 0, null, style2, titleKey, null,
                    group, dirty & 0xe | dirty << 18 & 0xe000000, dirty << 12 & 0x70000, 163582);
        } else {
            group.y();
        }
        ScopeUpdateScope scope = group.x();
        if (scope != null) {
            scope.a(new ScopedUpdate(modifier2, style2, textAlign, changed, defaults, (byte) 4));
        }
    }

    /**
     * Reruns renderTitle with the same arguments and defaults, after setting bit 0 of changed and
     * passing it through RecomposeScopeImplKt.a. The other $default methods below follow the same
     * shape.
     */
    public static final UnitValue renderTitle$default(ComposeModifier modifier, ComposeShape style, int textAlign, int changed, int defaults, Composer composer, int scopeChanged) {
        renderTitle(modifier, style, textAlign, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Draws the text for the key that InputDefaults.buildLabel builds from the prefix and
     * "_input", leaving every other PaywallText argument at its default.
     */
    public static final UnitValue renderInputLabel$lambda$9(String fieldPrefix, Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            PaywallTextKt.PaywallText(null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, InputDefaults.buildLabel(fieldPrefix, "_input"),
                    null, composer, 0, 0, 196607);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    // Stores the typed email and sets an error key when it is not a valid address.
    public static final void updateEmailState(String fieldPrefix, MutableState emailState, MutableState errorState, String email) {
        emailState.setValue(email);
        errorState.setValue(Patterns.EMAIL_ADDRESS.matcher(email).matches() ? null : InputDefaults.buildLabel(fieldPrefix, "_email_error"));
    }

    public static final UnitValue renderHeaderSection$default(ComposeModifier modifier, ComposeModifier buttonModifier, ComposeTextStyle textStyle, int changed, int defaults, Composer composer, int scopeChanged) {
        renderHeaderSection(modifier, buttonModifier, textStyle, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue renderSubscribeActions$default(ComposeModifier modifier, ComposeTextStyle textStyle, int changed, int defaults, Composer composer, int scopeChanged) {
        renderSubscribeActions(modifier, textStyle, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue renderDescription$default(ComposeModifier modifier, ComposeShape style, int textAlign, int changed, int defaults, Composer composer, int scopeChanged) {
        renderDescription(modifier, style, textAlign, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue renderBrandLogo$default(ComposeModifier modifier, int changed, int defaults, Composer composer, int scopeChanged) {
        renderBrandLogo(modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * The modifier is the only parameter, with slot 0x6 and the skip test (dirty & 3) != 2. A
     * defaulted modifier is replaced directly, without the group.E() branch the other composables
     * use.
     */
    public static final void renderBrandLogo(ComposeModifier modifier, Composer composer, int changed, int defaults) {
        Composer group = composer.r(-608190247);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (group.R(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        if (group.H(dirty & 1, (dirty & 3) != 2)) {
            ComposeModifier emptyModifier = ComposeModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                modifier2 = emptyModifier;
            }
            Page page = ((PaywallActions) group.z(CompositionLocals2.LocalPaywallActions)).page;
            page.getClass();
            ColorMap colorMap = page.colorValues;
            Alignment alignment = EdgeTreatment.alignmentCenterV;
            // The column uses 16 of spacing via ArrangementSpec and alignmentCenterV, and is
            // applied with modifier2.
            ColumnMeasurePolicy columnPolicy = ColumnPolicyFactory.create(new ArrangementSpec(16.0F, true, new SaverFunction((byte) 0)), alignment, group, 54);
            int hash = Long.hashCode(group.A());
            PersistentCompositionLocalMap localMap = group.D();
            ComposeModifier materialized = HttpCalls.materialize(group, modifier2);
            ThemeDefaults themeDefaults = NodeFactories.Constructor;
            themeDefaults.getClass();
            NodeFactory nodeFactory = ThemeDefaults.defaultStyle;
            if (group.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            group.t();
            if (group.m()) {
                group.n(nodeFactory);
            } else {
                group.F();
            }
            NodeInitializer.initializeNode(themeDefaults, group, columnPolicy, group, localMap);
            Updater.c(group, materialized, NodeUpdaterFactory.create(themeDefaults, group, hash, group));
            // The logo comes from the page color map's "brandLogo" entry, the same map that
            // supplies the animated button colors.
            LogoImage.render(null, (String) colorMap.get("brandLogo"), group, 0, 1);
            StaticProvidableCompositionLocal themeLocal = ThemeLocals.LocalTheme;
            // Title and description get textAlign 3 with defaults 1, so only their modifier is
            // defaulted. Their styles come from the theme's titleStyle and bodyStyle.
            renderTitle(null, ((ThemeValues) group.z(themeLocal)).titleStyle, 3, group, 0, 1);
            renderDescription(null, ((ThemeValues) group.z(themeLocal)).bodyStyle, 3, group, 0, 1);
            // defaults 21 is 1 + 4 + 16: modifier, buttonModifier and buttonColors take their
            // defaults, while bodyStyle and textAlign 3 are passed explicitly.
            renderOptInSection(null, ((ThemeValues) group.z(themeLocal)).bodyStyle, null, 3, null, group, 0, 21);
            // changed 6 fills the modifier slot, and defaults 2 leaves textStyle to
            // ComposeTextStyle.DEFAULT.
            renderSubscribeActions(ModifierHelpers.weight(emptyModifier, 1.0F), null, group, 6, 2);
            group.P();
        } else {
            group.y();
        }
        ScopeUpdateScope scope = group.x();
        if (scope != null) {
            scope.a(new BrandLogoUpdate(modifier2, changed, defaults, (byte) 3));
        }
    }

    /**
     * Uses the same parameter and flag layout as renderTitle. The text comes from the prefix +
     * "_desc" key, filled with the newsletter name and the reset duration.
     */
    public static final void renderDescription(ComposeModifier modifier, ComposeShape style, int textAlign, Composer composer, int changed, int defaults) {
        Composer group = composer.r(483670014);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (group.R(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        ComposeShape style2;
        if (styleDefault != 0) {
            dirty |= 0x30;
            style2 = style;
        } else if ((changed & 0x30) == 0) {
            style2 = style;
            dirty |= group.R(style) ? 32 : 16;
        } else {
            style2 = style;
        }
        if ((changed & 0x180) == 0) {
            int alignFlag;
            if ((defaults & 4) == 0 && group.i(textAlign)) {
                alignFlag = 256;
            } else {
                alignFlag = 128;
            }
            dirty |= alignFlag;
        }
        if (group.H(dirty & 1, (dirty & 0x93) != 146)) {
            group.q();
            if ((changed & 1) != 0 && !group.E()) {
                group.y();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ComposeModifierCompanion.INSTANCE;
                }
                if (styleDefault != 0) {
                    style2 = ComposeShape.DEFAULT;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                    textAlign = 5;
                }
            }
            group.Q();
            PaywallActions paywallActions = (PaywallActions) group.z(CompositionLocals2.LocalPaywallActions);
            PaywallResponse paywallResponse = ((PaywallContext) group.z(CompositionLocals2.LocalPaywallContext)).response;
            Page page = paywallActions.page;
            page.getClass();
            PageConfig config = page.config;
            String fieldPrefix = StringUtils.isEqualTo(paywallResponse.getAction(), "pass") ? "pass" : "newsletter";
            Object resetAfter = paywallResponse.getResetAfter();
            // resetAfter is turned into text with toString, and "30" is used when the response has
            // none. For example, a value of 7 gives "7".
            String duration = (resetAfter == null ? "30" : resetAfter).toString();
            String descriptionKey = fieldPrefix.concat("_desc");
            String newsletterName;
            // The name is looked up first in the config's custom data and then in its base data,
            // both under the normalized "newsletterName" key. A non-String custom value makes the
            // cast throw ClassCastException, which the catch handles.
            try {
                Object customName = config.getCustomData().get(config.normalizeKey("newsletterName"));
                newsletterName = (String) (customName == null ? config.getBaseData().get(config.normalizeKey("newsletterName")) : customName);
            } catch (Exception e) {
                AccessLogger logger = config.getLogger();
                if (logger != null) {
                    Object customName = config.getCustomData().get(config.normalizeKey("newsletterName"));
                    LogUtils.log("You cannot set a value of type ", customName != null ? customName.getClass() : null,
                            " to <newsletterName> key", logger, "CONFIG");
                }
                newsletterName = (String) config.getBaseData().get(config.normalizeKey("newsletterName"));
            }
            // A missing name becomes "", so the template always receives both the
            // "newsletter_name" and "duration" entries.
            String nameValue = newsletterName == null ? "" : newsletterName;
            Map map = MapUtils.mapOf(new Pair2("newsletter_name", nameValue), new Pair2("duration", duration));
            PaywallTextKt.PaywallText(modifier2, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(textAlign), 0L, 0, false, 0, 0, null, style2, descriptionKey, map, group,
                    dirty & 0xe | dirty << 18 & 0xe000000, dirty << 12 & 0x70000, 32510);
        } else {
            group.y();
        }
        ScopeUpdateScope scope = group.x();
        if (scope != null) {
            scope.a(new ScopedUpdate(modifier2, style2, textAlign, changed, defaults, (byte) 5));
        }
    }

    public static final UnitValue renderOptInSection$default(ComposeModifier modifier, ComposeShape style, ComposeModifier buttonModifier, int textAlign, ButtonColors buttonColors, int changed, int defaults, Composer composer, int scopeChanged) {
        renderOptInSection(modifier, style, buttonModifier, textAlign, buttonColors, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Does nothing unless canSubmit was true when this lambda was built. Otherwise it picks the
     * pass id or newsletter id from the response config and dismisses the handler if present. It
     * sets loading and clears the error before reporting the event and launching, so the next
     * composition sees canSubmit false.
     */
    public static final UnitValue onRegisterClick$lambda$28(boolean canSubmit, boolean isPass, PaywallResponse paywallResponse, DismissHandler dismissHandler, PaywallActions paywallActions, CoroutineScope coroutineScope,
            MutableState loadingState, MutableState errorState, Page page, String fieldPrefix, PaywallTracker paywallTracker, MutableState emailState, MutableState unlockedState) {
        if (canSubmit) {
            String listId = isPass ? paywallResponse.getConfig().getPassId() : paywallResponse.getConfig().getNewsletterId();
            if (dismissHandler != null) {
                ((Dismissible) dismissHandler).dismiss();
            }
            loadingState.setValue(Boolean.TRUE);
            errorState.setValue(null);
            Function2 eventHandler = paywallActions.eventHandler;
            Pair2[] pairs = new Pair2[3];
            pairs[0] = new Pair2("action", "click");
            pairs[1] = new Pair2("button", "register");
            String action = paywallResponse.getAction();
            pairs[2] = new Pair2("widget", action);
            // The event map holds three pairs: action=click, button=register and widget set to the
            // response action. It is passed to eventHandler with Boolean.FALSE.
            eventHandler.invoke(MapUtils.mapOf(pairs), Boolean.FALSE);
            // SubscribeNewsletterAction receives the page, isPass, the list id, the prefix, the
            // tracker and the email, loading, error and unlocked holders, and runs on the scope
            // built for this section.
            CoroutineBuilders.launch(coroutineScope, null, null, new SubscribeNewsletterAction(page, isPass, listId, fieldPrefix, paywallTracker, emailState, loadingState, errorState, unlockedState, null), 3);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * email.getClass() throws NullPointerException on a null email before either holder is
     * touched.
     */
    public static final UnitValue onEmailChanged$lambda$8(String fieldPrefix, MutableState emailState, MutableState errorState, String email) {
        email.getClass();
        updateEmailState(fieldPrefix, emailState, errorState, email);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue renderInputHint$lambda$10(String fieldPrefix, Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            PaywallTextKt.PaywallText(null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, InputDefaults.buildLabel(fieldPrefix, "_input"),
                    null, composer, 0, 0, 196607);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The value passed in is ignored: the callback inverts the checked value it captured, so a
     * captured false sends true.
     */
    public static final UnitValue onToggleChanged$lambda$39(EventListener2 setConsent, boolean checked, boolean newValue) {
        setConsent.invoke(!checked);
        return UnitValue.INSTANCE;
    }

    /**
     * Dismisses only when a handler exists, then passes the prefix to
     * paywallActions.submitNewsletter.
     */
    public static final UnitValue onNewsletterSubmit$lambda$3(DismissHandler dismissHandler, PaywallActions paywallActions, String fieldPrefix) {
        if (dismissHandler != null) {
            ((Dismissible) dismissHandler).dismiss();
        }
        paywallActions.submitNewsletter.invoke(fieldPrefix);
        return UnitValue.INSTANCE;
    }

    // Fade transition used when the button content switches.
    public static final ContentTransition buttonContentTransition(TransitionScope scope) {
        scope.getClass();
        // Both fades use createWithDefaults(100, 6, null), matching the spec given to the color
        // and corner animations.
        EnterSpec enter = Fades.fadeIn(AppUtils.createWithDefaults(100, 6, null), 2);
        ExitSpec exit = Fades.fadeOut(AppUtils.createWithDefaults(100, 6, null), 2);
        return new ContentTransition(enter, exit);
    }

    /**
     * Has two slots, modifier 0x6 and textStyle 0x30, with defaults bits 1 and 2. The skip test
     * keeps bit 0 and the low bits and compares against 18 = 2 + 16.
     */
    public static final void renderSubscribeActions(ComposeModifier modifier, ComposeTextStyle textStyle, Composer composer, int changed, int defaults) {
        Composer group = composer.r(1688504219);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = changed | (group.R(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        ComposeTextStyle textStyle2;
        // A defaulted textStyle gets 16 rather than a full slot. The body then clears it with
        // ~0x70 and replaces it with ComposeTextStyle.DEFAULT.
        if ((changed & 0x30) == 0) {
            int styleFlag;
            if ((defaults & 2) == 0) {
                textStyle2 = textStyle;
                if (group.R(textStyle)) {
                    styleFlag = 32;
                } else {
                    styleFlag = 16;
                }
            } else {
                textStyle2 = textStyle;
                styleFlag = 16;
            }
            dirty |= styleFlag;
        } else {
            textStyle2 = textStyle;
        }
        if (group.H(dirty & 1, (dirty & 0x13) != 18)) {
            group.q();
            if ((changed & 1) != 0 && !group.E()) {
                group.y();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ComposeModifierCompanion.INSTANCE;
                }
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                    textStyle2 = ComposeTextStyle.DEFAULT;
                }
            }
            group.Q();
            PaywallActions paywallActions = (PaywallActions) group.z(CompositionLocals2.LocalPaywallActions);
            Alignment alignment = EdgeTreatment.alignmentCenterV;
            // The row uses 30 of spacing, with a CrossAxisAlignment built on alignmentCenterV, and
            // alignmentCenter for its children.
            RowMeasurePolicy rowPolicy = RowPolicyFactory.create(new ArrangementSpec(30.0F, true, new CrossAxisAlignment(alignment, (byte) 1)), EdgeTreatment.alignmentCenter, group, 6);
            int hash = Long.hashCode(group.A());
            PersistentCompositionLocalMap localMap = group.D();
            ComposeModifier materialized = HttpCalls.materialize(group, modifier2);
            ThemeDefaults themeDefaults = NodeFactories.Constructor;
            themeDefaults.getClass();
            NodeFactory nodeFactory = ThemeDefaults.defaultStyle;
            if (group.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            group.t();
            if (group.m()) {
                group.n(nodeFactory);
            } else {
                group.F();
            }
            NodeInitializer.initializeNode(themeDefaults, group, rowPolicy, group, localMap);
            Updater.c(group, materialized, NodeUpdaterFactory.create(themeDefaults, group, hash, group));
            // Traced cases. Subscribed with a pass: renderLink(null, null) plus NoThanksButton.
            // Not subscribed with pass and subscription: a "subscribe" link plus NoThanksButton.
            // Subscription only: one "subscribe" link from the second block. Pass only:
            // NoThanksButton alone. Neither: an empty row.
            if ((Boolean) paywallActions.isSubscribed.invoke()) {
                group.S(-41189751);
                PaywallLinksKt.renderLink(null, null, group, 0, 3);
                group.I();
            } else {
                if (paywallActions.hasPass && paywallActions.hasSubscription) {
                    group.S(-41085591);
                    PaywallLinksKt.renderLink("subscribe", textStyle2, group, dirty & 0x70 | 6, 0);
                } else {
                    group.S(-54604629);
                }
                group.I();
            }
            // hasPass is read once, and the second block checks it before hasSubscription, so a
            // "subscribe" link is never drawn twice.
            boolean hasPass = paywallActions.hasPass;
            if (hasPass) {
                group.S(-40978610);
                PaywallComposablesKt.NoThanksButton(null, textStyle2, group, dirty & 0x70, 1);
                group.I();
            } else {
                if (!hasPass && paywallActions.hasSubscription) {
                    group.S(-40847511);
                    PaywallLinksKt.renderLink("subscribe", textStyle2, group, dirty & 0x70 | 6, 0);
                } else {
                    group.S(-54604629);
                }
                group.I();
            }
            group.P();
        } else {
            group.y();
        }
        ScopeUpdateScope scope = group.x();
        if (scope != null) {
            scope.a(new SubscribeActionsUpdate(modifier2, textStyle2, changed, defaults, (byte) 4));
        }
    }

    /**
     * Stacks title, description, opt-in section and subscribe actions like renderBrandLogo but
     * without the logo. textStyle is copied into each theme style, and buttonModifier is forwarded
     * to the opt-in button.
     */
    public static final void renderHeaderSection(ComposeModifier modifier, ComposeModifier buttonModifier, ComposeTextStyle textStyle, Composer composer, int changed, int defaults) {
        // textStyle is required: getClass throws NullPointerException on null before anything is
        // composed.
        textStyle.getClass();
        Composer group = composer.r(100076754);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (group.R(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int buttonModifierDefault = defaults & 2;
        ComposeModifier buttonModifier2;
        if (buttonModifierDefault != 0) {
            dirty |= 0x30;
            buttonModifier2 = buttonModifier;
        } else if ((changed & 0x30) == 0) {
            buttonModifier2 = buttonModifier;
            dirty |= group.R(buttonModifier) ? 32 : 16;
        } else {
            buttonModifier2 = buttonModifier;
        }
        // textStyle has no defaults bit, so its slot 0x180 is filled from group.R whenever changed
        // leaves it empty.
        if ((changed & 0x180) == 0) {
            dirty |= group.R(textStyle) ? 256 : 128;
        }
        if (group.H(dirty & 1, (dirty & 0x93) != 146)) {
            ComposeModifier emptyModifier = ComposeModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                modifier2 = emptyModifier;
            }
            buttonModifier2 = buttonModifierDefault != 0 ? emptyModifier : buttonModifier2;
            Alignment alignment = EdgeTreatment.alignmentCenterV;
            ColumnMeasurePolicy columnPolicy = ColumnPolicyFactory.create(new ArrangementSpec(16.0F, true, new SaverFunction((byte) 0)), alignment, group, 54);
            int hash = Long.hashCode(group.A());
            PersistentCompositionLocalMap localMap = group.D();
            ComposeModifier materialized = HttpCalls.materialize(group, modifier2);
            ThemeDefaults themeDefaults = NodeFactories.Constructor;
            themeDefaults.getClass();
            NodeFactory nodeFactory = ThemeDefaults.defaultStyle;
            if (group.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            group.t();
            if (group.m()) {
                group.n(nodeFactory);
            } else {
                group.F();
            }
            NodeInitializer.initializeNode(themeDefaults, group, columnPolicy, group, localMap);
            Updater.c(group, materialized, NodeUpdaterFactory.create(themeDefaults, group, hash, group));
            StaticProvidableCompositionLocal themeLocal = ThemeLocals.LocalTheme;
            // Each call copies a theme style with textStyle in the fourth argument and passes the
            // mask 16777183 to ComposeShape.copy. Title and description keep textAlign 3 with only
            // the modifier defaulted.
            renderTitle(null, ComposeShape.copy(((ThemeValues) group.z(themeLocal)).titleStyle, 0L, 0L, null, textStyle, 0L, 0, 0L, null, 16777183), 3, group, 0, 1);
            renderDescription(null, ComposeShape.copy(((ThemeValues) group.z(themeLocal)).bodyStyle, 0L, 0L, null, textStyle, 0L, 0, 0L, null, 16777183), 3, group, 0, 1);
            // dirty << 3 & 0x380 moves this method's buttonModifier slot into renderOptInSection's
            // buttonModifier slot, so 32 becomes 256. defaults 17 = 1 + 16 leaves modifier and
            // buttonColors to their defaults.
            renderOptInSection(null, ComposeShape.copy(((ThemeValues) group.z(themeLocal)).bodyStyle, 0L, 0L, null, textStyle, 0L, 0, 0L, null, 16777183), buttonModifier2, 3, null,
                    group, dirty << 3 & 0x380, 17);
            // dirty >> 3 & 0x70 moves the textStyle slot down to renderSubscribeActions' textStyle
            // slot, so 256 becomes 32. The | 6 fills its modifier slot.
            renderSubscribeActions(ModifierHelpers.weight(emptyModifier, 1.0F), textStyle, group, dirty >> 3 & 0x70 | 6, 0);
            group.P();
        } else {
            group.y();
        }
        ScopeUpdateScope scope = group.x();
        if (scope != null) {
            scope.a(new HeaderSectionUpdate(modifier2, buttonModifier2, textStyle, changed, defaults, (byte) 1));
        }
    }

    /**
     * Draws nothing while errorState is null. Otherwise it draws the stored value in the palette's
     * error color, passing it in the argument other calls use for text keys.
     */
    public static final UnitValue renderSubscribeActions$lambda$44(MutableState errorState, Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            String error = (String) errorState.getValue();
            if (error == null) {
                composer.S(-1345464703);
                composer.I();
            } else {
                composer.S(-1345464702);
                PaywallTextKt.PaywallText(null, ((ColorSet) composer.z(ColorLocals.LocalColorSet)).error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, error, null, composer, 0, 0, 196605);
                composer.I();
            }
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Loading wins over unlocked: a request in flight shows a 24-high DividerRenderer in the
     * palette's indicator color, even when unlocked is true. After unlock, a lock icon described
     * as "Released" is shown. Otherwise the prefix + "_button" text is drawn in the content color,
     * with the section's textAlign and style.
     */
    public static final UnitValue renderActionButton$lambda$18(String fieldPrefix, ButtonColors buttonColors, int textAlign, ComposeShape style, MutableState loadingState, ButtonScope buttonScope, boolean unlocked,
            Composer composer, int changed) {
        buttonScope.getClass();
        if ((Boolean) loadingState.getValue()) {
            composer.S(-1775361217);
            DividerRenderer.render(ModifierHelpers.fixedHeight(ComposeModifierCompanion.INSTANCE, 24.0F), ((ColorSet) composer.z(ColorLocals.LocalColorSet)).indicator, 0.0F, 0L, 0, 0.0F, composer, 6);
            composer.I();
        } else if (unlocked) {
            composer.S(-1775121091);
            IconRenderer.render(IconLibrary.lock(), "Released", null, 0L, composer, 48, 12);
            composer.I();
        } else {
            composer.S(-1774979359);
            String buttonKey = fieldPrefix + "_button";
            PaywallTextKt.PaywallText(null, buttonColors.contentColor, 0L, null, null, null, 0L, null, new ComposeTextAlign(textAlign), 0L, 0, false, 0, 0, null, style, buttonKey, null,
                    composer, 0, 0, 163581);
            composer.I();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Hands the unlocked value to ContentSwitcher under the label "Unlock Button", with a
     * TransitionSpecFactory object built only when composer.g() yields the Composer.Companion.a
     * marker. The inner lambda passes each target value on to renderActionButton$lambda$18 as its
     * unlocked flag.
     */
    public static final UnitValue renderButtonContent(MutableState unlockedState, String fieldPrefix, ButtonColors buttonColors, int textAlign, ComposeShape style, MutableState loadingState, RowContentScope rowScope,
            Composer composer, int changed) {
        rowScope.getClass();
        if (composer.H(changed & 1, (changed & 0x11) != 16)) {
            Boolean unlocked = (Boolean) unlockedState.getValue();
            unlocked.getClass();
            Object rememberedSpec = composer.g();
            if (rememberedSpec == Composer.Companion.a) {
                rememberedSpec = new TransitionSpecFactory((byte) 16);
                composer.J(rememberedSpec);
            }
            ContentSwitcher.render(unlocked, null, (EventListener2) rememberedSpec, null, "Unlock Button", null,
                    ComposableLambdaKt.b(-469621157, true,
                    (Function4) (scope, target, innerComposer, innerChanged) -> renderActionButton$lambda$18(fieldPrefix, buttonColors, textAlign, style, loadingState, (ButtonScope) scope,
                    ((Boolean) target).booleanValue(), (Composer) innerComposer, ((Integer) innerChanged).intValue()), composer),
                    composer, 1597824, 42);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }
}
