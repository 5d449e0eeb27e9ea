/*
 * Composable functions that draw a paywall's access form. Header stacks a brand logo, title,
 * description, form fields from the paywall response and login links. PaymentSection stacks the
 * title, description, FormContent and LoginActions, all sharing one text style. Each composable
 * reads shared state from composition locals (paywall context, paywall state, form state, style
 * set) and packs `changed` and `defaults` into a flag word that decides whether its body runs. It
 * then registers an update object holding its resolved arguments. The *Wrapper methods call the
 * matching composable again with bit 0 of `changed` set.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
import java.util.List;

import tech.talvodor.access.network.responses.FormConfig;
import tech.talvodor.access.network.responses.PaywallForm;
import tech.talvodor.access.network.responses.PaywallResponse;
import tech.talvodor.access.network.responses.advanced.AdvancedPaywallStylesResponse;

/**
 * Only static members, so every composable gets its state from composition locals or from values
 * stored in composer slots, never from fields.
 */
public abstract class PaywallComposables2 {

    // Form fields followed by the unlock button, colored from the advanced styles when present.
    public static final void FormContent(ComposeModifier modifier, ComposeShape style, ComposeModifier buttonModifier,
            int textAlign, ButtonColors colors, Composer composer, int changed, int defaults) {
        // The fields column and the nested button column below both use this vertical arrangement.
        ArrangementSpec arrangement = LayoutArrangements.defaultVertical;
        // The composer returned here, not the `composer` parameter, is used for the rest of the
        // body and for the update registration at the end.
        Composer groupComposer = composer.r(1628476500);
        // Change flags for each parameter, unless it takes its default value
        int modifierDefault = defaults & 1;
        // Three bits per parameter: modifier in bits 1-2, style in 4-5, button modifier in 7-8,
        // textAlign in 10-11, colors in 13-14. Bit 0 comes straight from `changed`. Each slot
        // holds 2 when R returns false, 4 when it returns true, and 6 when the parameter is
        // defaulted.
        int dirty;
        ComposeModifier currentModifier;
        // A defaulted modifier gets the 6 pattern without asking the composer. The real default
        // value is only substituted inside the body, where the empty modifier replaces it.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            // Example: changed = 0 and R(modifier) returns true gives dirty = 4. If R returns
            // false, dirty = 2.
            dirty = (groupComposer.R(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        ComposeShape currentStyle;
        if (styleDefault != 0) {
            dirty |= 0x30;
            currentStyle = style;
        } else if ((changed & 0x30) == 0) {
            currentStyle = style;
            dirty |= groupComposer.R(style) ? 32 : 16;
        } else {
            currentStyle = style;
        }
        int buttonModifierDefault = defaults & 4;
        ComposeModifier currentButtonModifier;
        if (buttonModifierDefault != 0) {
            dirty |= 0x180;
            currentButtonModifier = buttonModifier;
        } else if ((changed & 0x180) == 0) {
            currentButtonModifier = buttonModifier;
            dirty |= groupComposer.R(buttonModifier) ? 256 : 128;
        } else {
            currentButtonModifier = buttonModifier;
        }
        // Alignment has no separate default variable. A defaulted alignment (bit 3 of defaults,
        // value 8) always gets 1024, the same flag as when i(textAlign) returns false.
        if ((changed & 0xc00) == 0) {
            int alignFlag;
            if ((defaults & 8) == 0 && groupComposer.i(textAlign)) {
                alignFlag = 2048;
            } else {
                alignFlag = 1024;
            }
            dirty |= alignFlag;
        }
        int colorsDefault = defaults & 0x10;
        ButtonColors currentColors;
        if (colorsDefault != 0) {
            dirty |= 0x6000;
            currentColors = colors;
        } else if ((changed & 0x6000) == 0) {
            currentColors = colors;
            dirty |= groupComposer.R(colors) ? 16384 : 8192;
        } else {
            currentColors = colors;
        }
        // The mask 0x2493 keeps bit 0 plus the low bit of each slot (bits 1, 4, 7, 10, 13), and
        // 9362 is 0x2492, those same slot bits without bit 0. Example: every slot holds 2 or 6 and
        // bit 0 is clear, so the masked value equals 9362 and the else branch calls y(). If the
        // modifier slot holds 4, bit 1 is clear and the body runs. Bit 0 set also makes the test
        // true.
        if (groupComposer.H(dirty & 1, (dirty & 0x2493) != 9362)) {
            groupComposer.q();
            ComposeModifier empty = ComposeModifierCompanion.INSTANCE;
            // When bit 0 of changed is set and E() returns false, defaults are not reapplied, so
            // the values carried in from the previous update object stay. Otherwise each defaulted
            // parameter is filled in below.
            if ((changed & 1) != 0 && !groupComposer.E()) {
                groupComposer.y();
            } else {
                if (modifierDefault != 0) {
                    currentModifier = empty;
                }
                if (styleDefault != 0) {
                    currentStyle = ComposeShape.defaultShape;
                }
                currentButtonModifier = buttonModifierDefault != 0 ? empty : currentButtonModifier;
                // The default alignment is 5. Both FormTitle and FormDescription use the same
                // default.
                textAlign = (defaults & 8) != 0 ? 5 : textAlign;
                if (colorsDefault != 0) {
                    // A null colors value means the button colours come from the advanced styles
                    // or the animated colour below.
                    currentColors = null;
                }
            }
            groupComposer.Q();
            // The page's strings supply the colour keys: "unlockedColor" once the form is
            // unlocked, "buttonColor" before.
            Page page = ((PaywallContext) groupComposer.consume(CompositionLocals2.localPaywallContext)).page;
            LocalizedStrings strings = page.strings;
            ProvidableCompositionLocal stateLocal = CompositionLocals2.localPaywallState;
            // A response with no form leaves `fields` null, and the fields column is then emitted
            // with no children.
            PaywallForm form = ((PaywallState) groupComposer.consume(stateLocal)).response.getForm();
            Iterable fields;
            if (form != null) {
                fields = form.getFields();
            } else {
                fields = null;
            }
            FormState2 formState = (FormState2) groupComposer.consume(LocalConfig.localFormState);
            AdvancedPaywallStylesResponse advanced = ((PaywallState) groupComposer.consume(stateLocal)).response.getStyles()
                    .getAdvanced();
            // The container colour animates between the two string-table colours whenever
            // isUnlocked flips. This animation and the corner-radius one share the
            // createWithDefaults(100, 6, null) spec, so they move together.
            State color = ColorState.animateColor(
                    StringExtensions.parseCssColor((String) strings.get(formState.isUnlocked ? "unlockedColor" : "buttonColor")),
                    AppUtils.createWithDefaults(100, 6, null), groupComposer, 432, 8);
            // The corner radius goes from 4 to 50 when the form unlocks and back to 4 if it locks
            // again. It is turned into the button shape just before the button is drawn.
            State cornerRadius = FloatAnimator.animateFloat(formState.isUnlocked ? 50.0F : 4.0F,
                    AppUtils.createWithDefaults(100, 6, null), groupComposer, 432, 8);
            ButtonColors buttonColors;
            // With advanced styles, container and content colours are chosen in order: the
            // explicit colors argument, then a non-blank advanced colour string parsed as CSS,
            // then a fallback. The fallback is the animated colour for the container and
            // defaultTextColor for the content.
            if (advanced != null) {
                groupComposer.S(-2006169200);
                long containerColor;
                if (currentColors != null) {
                    containerColor = currentColors.containerColor;
                } else {
                    String buttonsColor = advanced.getButtonsColor();
                    ColorValue parsed;
                    if (buttonsColor != null) {
                        // A blank string counts as missing, so "  " falls back instead of being
                        // passed to parseCssColor.
                        if (StringChecks.isBlank(buttonsColor)) {
                            buttonsColor = null;
                        }
                        if (buttonsColor != null) {
                            long parsedValue = StringExtensions.parseCssColor(buttonsColor);
                            parsed = new ColorValue(parsedValue);
                        } else {
                            parsed = null;
                        }
                    } else {
                        parsed = null;
                    }
                    containerColor = parsed != null ? parsed.value : ((ColorValue) color.getValue()).value;
                }
                long contentColor;
                if (currentColors != null) {
                    contentColor = currentColors.contentColor;
                } else {
                    String buttonsTextColor = advanced.getButtonsTextColor();
                    ColorValue parsed;
                    if (buttonsTextColor != null) {
                        if (StringChecks.isBlank(buttonsTextColor)) {
                            buttonsTextColor = null;
                        }
                        if (buttonsTextColor != null) {
                            long parsedValue = StringExtensions.parseCssColor(buttonsTextColor);
                            parsed = new ColorValue(parsedValue);
                        } else {
                            parsed = null;
                        }
                    } else {
                        parsed = null;
                    }
                    contentColor = parsed != null ? parsed.value : ColorValue.defaultTextColor;
                }
                // The disabled colour never reads the colors argument. A missing or blank advanced
                // value gives ColorValue.disabledColor.
                String buttonsDisabledColor = advanced.getButtonsDisabledColor();
                long disabledColor;
                if (buttonsDisabledColor != null) {
                    if (StringChecks.isBlank(buttonsDisabledColor)) {
                        buttonsDisabledColor = null;
                    }
                    ColorValue parsed;
                    if (buttonsDisabledColor != null) {
                        long parsedValue = StringExtensions.parseCssColor(buttonsDisabledColor);
                        parsed = new ColorValue(parsedValue);
                    } else {
                        parsed = null;
                    }
                    if (parsed != null) {
                        disabledColor = parsed.value;
                    } else {
                        disabledColor = ColorValue.disabledColor;
                    }
                } else {
                    disabledColor = ColorValue.disabledColor;
                }
                buttonColors = ButtonDefaults.colors(containerColor, contentColor, disabledColor, groupComposer, 8);
                groupComposer.I();
            } else {
                groupComposer.S(1597871435);
                // Without advanced styles the colors argument is not consulted. The animated
                // colour fills the container position, the theme's primary colour the content
                // position, and 0L the disabled position.
                buttonColors = ButtonDefaults.colors(((ColorValue) color.getValue()).value,
                        ((ThemeColors) groupComposer.consume(LocalThemeColors.current)).primary, 0L, groupComposer, 12);
                groupComposer.I();
            }
            ButtonColors resolvedColors = buttonColors;
            // A full-width column with start alignment, holding one child per form field.
            ComposeModifier fieldsModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            ColumnMeasurePolicy fieldsPolicy = ColumnLayout.measurePolicy(arrangement, EdgeTreatment.start, groupComposer, 0);
            int fieldsKeyHash = Long.hashCode(groupComposer.A());
            PersistentCompositionLocalMap fieldsLocalMap = groupComposer.D();
            ComposeModifier fieldsMaterialized = ModifierMaterializer.materialize(groupComposer, fieldsModifier);
            ComposeNodes fieldsNodes = UiNode.COMPANION;
            NodeConstructor fieldsConstructor = ComposeNodes.constructor;
            // When w() returns null, ComposablesKt.a() runs and `throw null` raises a
            // NullPointerException, so the node below is only emitted when w() is non-null.
            if (groupComposer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            groupComposer.t();
            // Only the m() branch passes the node constructor; the other branch calls F() instead.
            if (groupComposer.m()) {
                groupComposer.n(fieldsConstructor);
            } else {
                groupComposer.F();
            }
            // The measure policy, the local map, the materialized modifier and the key hash are
            // all applied to the same node that was just opened.
            ComposeSetters.set(fieldsNodes, groupComposer, fieldsPolicy, groupComposer, fieldsLocalMap);
            Updater.c(groupComposer, fieldsMaterialized,
                    ComposeUpdaters.updateKeyHash(fieldsNodes, groupComposer, fieldsKeyHash, groupComposer));
            // Each S key is matched by an I() on the same branch, and the null and non-null cases
            // use different keys.
            if (fields == null) {
                groupComposer.S(1863739586);
                groupComposer.I();
            } else {
                groupComposer.S(1863739587);
                // Each block is rendered in list order, with the same no-modifier call for every
                // field.
                for (Block block : (Iterable<Block>) fields) {
                    PaywallContent.RenderPaywall(null, block, groupComposer, 0, 1);
                }
                groupComposer.I();
            }
            ComposeModifier buttonColumnModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            // The button column fills the width and centres its child horizontally, unlike the
            // start-aligned fields column.
            ColumnMeasurePolicy buttonColumnPolicy = ColumnLayout.measurePolicy(arrangement, EdgeTreatment.centerHorizontally,
                    groupComposer, 48);
            int buttonKeyHash = Long.hashCode(groupComposer.A());
            PersistentCompositionLocalMap buttonLocalMap = groupComposer.D();
            ComposeModifier buttonMaterialized = ModifierMaterializer.materialize(groupComposer, buttonColumnModifier);
            ComposeNodes buttonNodes = UiNode.COMPANION;
            NodeConstructor buttonConstructor = ComposeNodes.constructor;
            if (groupComposer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            groupComposer.t();
            if (groupComposer.m()) {
                groupComposer.n(buttonConstructor);
            } else {
                groupComposer.F();
            }
            ComposeSetters.set(buttonNodes, groupComposer, buttonColumnPolicy, groupComposer, buttonLocalMap);
            Updater.c(groupComposer, buttonMaterialized,
                    ComposeUpdaters.updateKeyHash(buttonNodes, groupComposer, buttonKeyHash, groupComposer));
            // When unlocked, the caller's modifier is combined with wrapContent and
            // `buttonModifier` is dropped. Before that, `buttonModifier` is added.
            ComposeModifier unlockModifier = currentModifier.then(
                    formState.isUnlocked ? SizeModifiers.wrapContent(empty) : currentButtonModifier);
            CornerShape shape = DpUnits.of(((DpValue) cornerRadius.getValue()).value);
            // The button is disabled for the whole time the form is loading.
            boolean enabled = !formState.isLoading;
            // The stored handler is reused unless l(formState) returns true or the slot holds
            // Composer.Companion.a. In those cases a new FormActionHandler is built and stored
            // with J.
            boolean stateChanged = groupComposer.l(formState);
            Object remembered = groupComposer.g();
            if (stateChanged || remembered == Composer.Companion.a) {
                remembered = new FormActionHandler(formState, (byte) 16);
                groupComposer.J(remembered);
            }
            ActionHandler2 onClick = (ActionHandler2) remembered;
            // textAlign and currentStyle were reassigned above, so the lambda needs these
            // effectively final copies.
            FormState2 lambdaState = formState;
            int lambdaAlign = textAlign;
            ComposeShape lambdaStyle = currentStyle;
            // The button's content lambda calls UnlockButton with the captured form state,
            // resolved colours, alignment and style.
            ViewFinder.Button(onClick, unlockModifier, enabled, shape, resolvedColors, null, null, null,
                    ComposableLambdaKt.b(648123640, true,
                    (ComposableLambda3) (buttonScope, lambdaComposer, lambdaChanged) -> UnlockButton(lambdaState,
                    resolvedColors, lambdaAlign, lambdaStyle, (ButtonScope) buttonScope, (Composer) lambdaComposer,
                    ((Integer) lambdaChanged).intValue()), groupComposer), groupComposer, 805306368, 480);
            // These two P() calls match the two column blocks opened above.
            groupComposer.P();
            groupComposer.P();
        } else {
            groupComposer.y();
        }
        // The update object stores the resolved arguments, after defaults were substituted,
        // together with the original changed and defaults words.
        ScopeUpdateScope scope = groupComposer.x();
        if (scope != null) {
            scope.updateScope(new FormContentUpdate(currentModifier, currentStyle, currentButtonModifier, textAlign,
                    currentColors, changed, defaults, (byte) 2));
        }
    }

    /**
     * Draws the form title from the "form_title" string with the given modifier, style and
     * alignment. A defaulted alignment (defaults bit 2) becomes 5, the same as FormContent.
     */
    public static final void FormTitle(ComposeModifier modifier, ComposeShape style, int textAlign, Composer composer,
            int changed, int defaults) {
        Composer groupComposer = composer.r(-2123465819);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (groupComposer.R(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        ComposeShape currentStyle;
        if (styleDefault != 0) {
            dirty |= 0x30;
            currentStyle = style;
        } else if ((changed & 0x30) == 0) {
            currentStyle = style;
            dirty |= groupComposer.R(style) ? 32 : 16;
        } else {
            currentStyle = style;
        }
        // The alignment slot is bits 7-8: 256 when i(textAlign) returns true and the alignment is
        // not defaulted, 128 otherwise.
        if ((changed & 0x180) == 0) {
            int alignFlag;
            if ((defaults & 4) == 0 && groupComposer.i(textAlign)) {
                alignFlag = 256;
            } else {
                alignFlag = 128;
            }
            dirty |= alignFlag;
        }
        // 0x93 keeps bits 0, 1, 4 and 7, and 146 is 0x92, bits 1, 4 and 7. Example: slots holding
        // 2, 2 and 128-style flags with bit 0 clear give exactly 146 and skip. With bit 0 set the
        // test always passes.
        if (groupComposer.H(dirty & 1, (dirty & 0x93) != 146)) {
            groupComposer.q();
            if ((changed & 1) != 0 && !groupComposer.E()) {
                groupComposer.y();
                // Clearing bits 7-9 resets the alignment slot, so a defaulted alignment reaches
                // the text call with no flags.
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = ComposeModifierCompanion.INSTANCE;
                }
                if (styleDefault != 0) {
                    currentStyle = ComposeShape.defaultShape;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                    textAlign = 5;
                }
            }
            groupComposer.Q();
            // The first flag word passes the modifier slot in bits 1-3 and shifts the alignment
            // slot (bits 7-9) up by 18 into bits 25-27. For example, 256 becomes 0x4000000. The
            // second word shifts the style slot (bits 4-6) up by 12 into bits 16-18 and adds
            // 0x180000.
            PaywallTexts.PaywallText(currentModifier, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(textAlign), 0L,
                    0, false, 0, 0, null, currentStyle, "form_title", null,
                    groupComposer, dirty & 0xe | dirty << 18 & 0xe000000, dirty << 12 & 0x70000 | 0x180000, 163582);
        } else {
            groupComposer.y();
        }
        ScopeUpdateScope scope = groupComposer.x();
        if (scope != null) {
            scope.updateScope(new TextUpdate(currentModifier, currentStyle, textAlign, changed, defaults, (byte) 6));
        }
    }

    /**
     * Calls FormTitle with bit 0 of changed set, passed through updateChangedFlags, then returns
     * the unit value. With bit 0 set, FormTitle's skip test always passes. groupChanged is not
     * read.
     */
    public static final UnitValue FormTitleWrapper(ComposeModifier modifier, ComposeShape style, int textAlign, int changed,
            int defaults, Composer composer, int groupChanged) {
        FormTitle(modifier, style, textAlign, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Calls PaymentSection with bit 0 of changed set, passed through updateChangedFlags.
     * groupChanged is not read.
     */
    public static final UnitValue PaymentSectionWrapper(ComposeModifier modifier, ComposeModifier buttonModifier,
            ComposeTextStyle textStyle, int changed, int defaults, Composer composer, int groupChanged) {
        PaymentSection(modifier, buttonModifier, textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Calls LoginActions with bit 0 of changed set. The same `defaults` word is passed through, so
     * defaulted arguments stay defaulted.
     */
    public static final UnitValue LoginActionsWrapper(ComposeModifier modifier, ComposeTextStyle textStyle, int changed,
            int defaults, Composer composer, int groupChanged) {
        LoginActions(modifier, textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Calls FormDescription with bit 0 of changed set, the same pattern as FormTitleWrapper.
     */
    public static final UnitValue FormDescriptionWrapper(ComposeModifier modifier, ComposeShape style, int textAlign,
            int changed, int defaults, Composer composer, int groupChanged) {
        FormDescription(modifier, style, textAlign, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Calls Header with bit 0 of changed set. Header has only the modifier parameter, so
     * `defaults` only decides whether the empty modifier replaces it.
     */
    public static final UnitValue HeaderWrapper(ComposeModifier modifier, int changed, int defaults, Composer composer,
            int groupChanged) {
        Header(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Builds the full form screen in a centred column: the logo, title, description, filtered form
     * fields wired to a submit handler, and then LoginActions. It runs an effect keyed on whether
     * the form has been submitted.
     */
    public static final void Header(ComposeModifier modifier, Composer composer, int changed, int defaults) {
        Composer groupComposer = composer.r(-38907719);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (groupComposer.R(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // Only bits 0-1 are tested. Example: a slot of 2 or 6 gives 2 and can skip, a slot of 4
        // gives 0 and runs the body, and bit 0 set gives 3 and runs the body.
        if (groupComposer.H(dirty & 1, (dirty & 3) != 2)) {
            ComposeModifierCompanion empty = ComposeModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                currentModifier = empty;
            }
            FormFieldsDefault uriHandler = (FormFieldsDefault) groupComposer.consume(LocalUriHandlers.current);
            ProvidableCompositionLocal stateLocal = CompositionLocals2.localPaywallState;
            PaywallState paywallState = (PaywallState) groupComposer.consume(stateLocal);
            PaywallResponse response = paywallState.response;
            PaywallTracker tracker = paywallState.tracker;
            PaywallContext context = (PaywallContext) groupComposer.consume(CompositionLocals2.localPaywallContext);
            Page page = context.page;
            LocalizedStrings strings = page.strings;
            // The value from EffectsKt.f is stored the first time the slot is empty and reused on
            // later passes. The submit handler receives it as one of its keys.
            Object rememberedScope = groupComposer.g();
            Object emptyValue = Composer.Companion.a;
            if (rememberedScope == emptyValue) {
                rememberedScope = EffectsKt.f(groupComposer);
                groupComposer.J(rememberedScope);
            }
            EffectScope coroutineScope = (EffectScope) rememberedScope;
            FormRepository repository = (FormRepository) groupComposer.consume(CompositionLocals2.localFormRepository);
            PaywallState fieldsState = (PaywallState) groupComposer.consume(stateLocal);
            PaywallForm form = fieldsState.response.getForm();
            List fields = form != null ? form.getFields() : null;
            // submitState starts as FALSE and is created once. Both UnlockAnimationEffect and
            // FormSubmitHandler get the same instance, so a change made by one is seen by the
            // other.
            Object rememberedState = groupComposer.g();
            if (rememberedState == emptyValue) {
                rememberedState = SnapshotStateKt.f(Boolean.FALSE);
                groupComposer.J(rememberedState);
            }
            MutableState submitState = (MutableState) rememberedState;
            Boolean submitValue = (Boolean) submitState.getValue();
            // The non-short-circuit `|` means both l(page) and R(repository) run on every pass.
            // The effect object is rebuilt when either returns true.
            boolean effectKeysChanged = groupComposer.l(page) | groupComposer.R(repository);
            Object rememberedEffect = groupComposer.g();
            if (effectKeysChanged || rememberedEffect == emptyValue) {
                rememberedEffect = new UnlockAnimationEffect(page, repository, submitState, null);
                groupComposer.J(rememberedEffect);
            }
            // The current submit value is passed along with the effect object, so a new effect
            // goes in whenever submitState flips.
            EffectsKt.d(groupComposer, submitValue, (EffectBlock) rememberedEffect);
            ComposeModifier columnModifier = SizeModifiers.fillMaxWidth(currentModifier, 1.0F);
            HorizontalAlignment alignment = EdgeTreatment.centerHorizontally;
            // Spacing of 16 between children, centred horizontally, the same column setup as
            // PaymentSection.
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new ColumnSpec(16.0F, true, new SaverFunction((byte) 0)),
                    alignment, groupComposer, 54);
            int keyHash = Long.hashCode(groupComposer.A());
            PersistentCompositionLocalMap localMap = groupComposer.D();
            ComposeModifier materialized = ModifierMaterializer.materialize(groupComposer, columnModifier);
            ComposeNodes nodes = UiNode.COMPANION;
            NodeConstructor constructor = ComposeNodes.constructor;
            if (groupComposer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            groupComposer.t();
            if (groupComposer.m()) {
                groupComposer.n(constructor);
            } else {
                groupComposer.F();
            }
            ComposeSetters.set(nodes, groupComposer, columnPolicy, groupComposer, localMap);
            Updater.c(groupComposer, materialized, ComposeUpdaters.updateKeyHash(nodes, groupComposer, keyHash, groupComposer));
            // The logo string comes from the page's "brandLogo" entry.
            BrandLogo.render(null, (String) strings.get("brandLogo"), groupComposer, 0, 1);
            StaticProvidableCompositionLocal styleLocal = LocalStyleSet.current;
            // defaults = 1 leaves only the modifier defaulted. The style comes from the style set,
            // and the alignment is fixed at 3 for both title and description.
            FormTitle(null, ((AccessStyles) groupComposer.consume(styleLocal)).titleStyle, 3, groupComposer, 0, 1);
            FormDescription(null, ((AccessStyles) groupComposer.consume(styleLocal)).descriptionStyle, 3, groupComposer, 0, 1);
            // All six key checks run because `|` does not short-circuit. Any true result, or an
            // empty slot, builds a new FormSubmitHandler around the same submitState.
            boolean submitKeysChanged = groupComposer.l(fieldsState) | groupComposer.R(uriHandler)
                    | groupComposer.l(coroutineScope) | groupComposer.l(context) | groupComposer.l(response)
                    | groupComposer.l(tracker);
            Object rememberedSubmit = groupComposer.g();
            PaywallResponse currentResponse;
            // currentResponse ends up equal to `response` on both branches; in the rebuild branch
            // it is assigned inside the constructor call.
            if (!submitKeysChanged && rememberedSubmit != emptyValue) {
                currentResponse = response;
            } else {
                FormSubmitHandler handler = new FormSubmitHandler(fieldsState, uriHandler, coroutineScope, context,
                        currentResponse = response, tracker, submitState);
                groupComposer.J(handler);
                rememberedSubmit = handler;
            }
            ClickHandler2 onSubmit = (ClickHandler2) rememberedSubmit;
            PaywallForm submitForm = currentResponse.getForm();
            FormConfig config;
            String dateFormat;
            // dateFormat is null when the response has no form or the form has no config.
            if (submitForm != null && (config = submitForm.getConfig()) != null) {
                dateFormat = config.getDateFormat();
            } else {
                dateFormat = null;
            }
            ArrayList filteredFields;
            // The filtered list is handed to WidgetScheduler.schedule on every pass through the
            // body, not only on the first one.
            if (fields != null) {
                filteredFields = StringExtensions.filterByType(FieldType.allTypes, fields);
                WidgetScheduler.schedule(filteredFields);
            } else {
                filteredFields = null;
            }
            FormFieldsKt.FormFields(onSubmit, dateFormat, filteredFields, FormFieldDefaults.DEFAULT, groupComposer, 3072, 0);
            // changed = 6 gives the modifier slot the defaulted pattern, and defaults = 2 makes
            // LoginActions use its default text style.
            LoginActions(SizeModifiers.fillMaxWidth(empty, 1.0F), null, groupComposer, 6, 2);
            groupComposer.P();
        } else {
            groupComposer.y();
        }
        ScopeUpdateScope scope = groupComposer.x();
        if (scope != null) {
            scope.updateScope(new HeaderUpdate(currentModifier, changed, defaults, (byte) 6));
        }
    }

    // Button content: a progress indicator while loading, an icon once unlocked, the label otherwise.
    public static final UnitValue FormAction(FormState2 formState, ButtonColors colors, int textAlign, ComposeShape style,
            ButtonTheme theme, boolean unlocked, Composer composer, int changed) {
        // Loading wins over the unlocked state, so an unlocked form that is loading again shows
        // only the progress indicator.
        if (formState.isLoading) {
            composer.S(-98978369);
            // A 24-unit indicator in the theme's accent colour.
            ProgressIndicator.draw(SizeModifiers.size(ComposeModifierCompanion.INSTANCE, 24.0F),
                    ((ThemeColors) composer.consume(LocalThemeColors.current)).accent, 0.0F, 0L, 0, 0.0F, composer, 6);
            composer.I();
        } else if (unlocked) {
            composer.S(-98738243);
            // An icon from ReleaseLabel paired with the text "Released".
            TextBlock.render(ReleaseLabel.icon(), "Released", null, 0L, composer, 48, 12);
            composer.I();
        } else {
            composer.S(-98596883);
            // The label text comes from "form_button" and is coloured with the resolved content
            // colour, so it follows the same colour chain as FormContent.
            PaywallTexts.PaywallText(null, colors.contentColor, 0L, null, null, null, 0L, null, new ComposeTextAlign(textAlign),
                    0L, 0, false, 0, 0, null, style, "form_button",
                    null, composer, 0, 1572864, 163581);
            composer.I();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Draws a toggle button whose state is the form's isUnlocked value and whose content lambda
     * calls FormAction with the form state, colours, alignment and style.
     */
    public static final UnitValue UnlockButton(FormState2 formState, ButtonColors colors, int textAlign, ComposeShape style,
            ButtonScope buttonScope, Composer composer, int changed) {
        // Only bits 0 and 4 are tested. The body runs when bit 0 is set or bit 4 is clear (16 is
        // bit 4 alone).
        if (composer.H(changed & 1, (changed & 0x11) != 16)) {
            Boolean unlocked = formState.isUnlocked;
            Object remembered = composer.g();
            // The click handler is created once and never rebuilt, because no key is checked and
            // only the empty-slot case stores a new one.
            if (remembered == Composer.Companion.a) {
                remembered = new ClickHandlerImpl((byte) 20);
                composer.J(remembered);
            }
            ToggleButtons.ToggleButton(unlocked, null, (ClickHandler2) remembered, null, "Unlock Button", null,
                    ComposableLambdaKt.b(171703099, true,
                    (ComposableLambda4) (theme, isUnlocked, lambdaComposer, lambdaChanged) -> FormAction(formState, colors,
                    textAlign, style, (ButtonTheme) theme, ((Boolean) isUnlocked).booleanValue(), (Composer) lambdaComposer,
                    ((Integer) lambdaChanged).intValue()), composer),
                    composer, 1597824, 42);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Calls the form state's onUnlock callback and returns the unit value.
     */
    public static final UnitValue InvokeUnlockCallback(FormState2 formState) {
        formState.onUnlock.invoke();
        return UnitValue.INSTANCE;
    }

    /**
     * Draws the form description from the "form_desc" string, with the same flag handling and
     * default alignment 5 as FormTitle.
     */
    public static final void FormDescription(ComposeModifier modifier, ComposeShape style, int textAlign, Composer composer,
            int changed, int defaults) {
        Composer groupComposer = composer.r(-1554847010);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (groupComposer.R(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        ComposeShape currentStyle;
        if (styleDefault != 0) {
            dirty |= 0x30;
            currentStyle = style;
        } else if ((changed & 0x30) == 0) {
            currentStyle = style;
            dirty |= groupComposer.R(style) ? 32 : 16;
        } else {
            currentStyle = style;
        }
        if ((changed & 0x180) == 0) {
            int alignFlag;
            if ((defaults & 4) == 0 && groupComposer.i(textAlign)) {
                alignFlag = 256;
            } else {
                alignFlag = 128;
            }
            dirty |= alignFlag;
        }
        if (groupComposer.H(dirty & 1, (dirty & 0x93) != 146)) {
            groupComposer.q();
            if ((changed & 1) != 0 && !groupComposer.E()) {
                groupComposer.y();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = ComposeModifierCompanion.INSTANCE;
                }
                if (styleDefault != 0) {
                    currentStyle = ComposeShape.defaultShape;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                    textAlign = 5;
                }
            }
            groupComposer.Q();
            PaywallTexts.PaywallText(currentModifier, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(textAlign), 0L,
                    0, false, 0, 0, null, currentStyle, "form_desc", null,
                    groupComposer, dirty & 0xe | dirty << 18 & 0xe000000, dirty << 12 & 0x70000 | 0x180000, 163582);
        } else {
            groupComposer.y();
        }
        ScopeUpdateScope scope = groupComposer.x();
        if (scope != null) {
            // Uses the same TextUpdate type as FormTitle; only the byte tag differs, 7 here and 6
            // there.
            scope.updateScope(new TextUpdate(currentModifier, currentStyle, textAlign, changed, defaults, (byte) 7));
        }
    }

    /**
     * Calls FormContent with bit 0 of changed set, passing all five arguments and `defaults`
     * through unchanged.
     */
    public static final UnitValue FormDescriptionWrapperWithContent(ComposeModifier modifier, ComposeShape style,
            ComposeModifier buttonModifier, int textAlign, ButtonColors colors, int changed, int defaults, Composer composer,
            int groupChanged) {
        FormContent(modifier, style, buttonModifier, textAlign, colors, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Builds an enter and an exit spec from the same createWithDefaults(100, 6, null) spec used by
     * FormContent's colour and radius animations, and pairs them in ButtonShapes.
     */
    public static final ButtonShapes createButtonShape(TransitionScope transitionScope) {
        EnterTransitionSpec enter = Defaults2.enter(AppUtils.createWithDefaults(100, 6, null), 2);
        ExitTransitionSpec exit = Defaults2.exit(AppUtils.createWithDefaults(100, 6, null), 2);
        return new ButtonShapes(enter, exit);
    }

    /**
     * Lays out the login, subscribe and no-thanks links in one container, choosing which appear
     * from the paywall context. The text style is shared by every link.
     */
    public static final void LoginActions(ComposeModifier modifier, ComposeTextStyle textStyle, Composer composer,
            int changed, int defaults) {
        Composer groupComposer = composer.r(520105787);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (groupComposer.R(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        ComposeTextStyle currentTextStyle;
        // A defaulted text style always gets 16, the same flag as when R returns false.
        if ((changed & 0x30) == 0) {
            int styleFlag;
            if ((defaults & 2) == 0) {
                currentTextStyle = textStyle;
                if (groupComposer.R(textStyle)) {
                    styleFlag = 32;
                } else {
                    styleFlag = 16;
                }
            } else {
                currentTextStyle = textStyle;
                styleFlag = 16;
            }
            dirty |= styleFlag;
        } else {
            currentTextStyle = textStyle;
        }
        // 0x13 keeps bits 0, 1 and 4, and 18 is bits 1 and 4. Both slots holding their 2-pattern
        // with bit 0 clear gives 18, and the body is skipped.
        if (groupComposer.H(dirty & 1, (dirty & 0x13) != 18)) {
            groupComposer.q();
            if ((changed & 1) != 0 && !groupComposer.E()) {
                groupComposer.y();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = ComposeModifierCompanion.INSTANCE;
                }
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                    currentTextStyle = ComposeTextStyle.DEFAULT;
                }
            }
            groupComposer.Q();
            PaywallContext context = (PaywallContext) groupComposer.consume(CompositionLocals2.localPaywallContext);
            HorizontalAlignment alignment = EdgeTreatment.centerHorizontally;
            // Spacing of 30 with the centred arrangement and top alignment. The remembered pair
            // becomes the layout policy of the container.
            ColumnPolicyHolder rowPolicy = ComposeHelpers.rememberKeyedPair(
                    new ColumnSpec(30.0F, true, new VerticalArrangement(alignment, (byte) 1)), EdgeTreatment.top, groupComposer, 6);
            int keyHash = Long.hashCode(groupComposer.A());
            PersistentCompositionLocalMap localMap = groupComposer.D();
            ComposeModifier materialized = ModifierMaterializer.materialize(groupComposer, currentModifier);
            ComposeNodes nodes = UiNode.COMPANION;
            NodeConstructor constructor = ComposeNodes.constructor;
            if (groupComposer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            groupComposer.t();
            if (groupComposer.m()) {
                groupComposer.n(constructor);
            } else {
                groupComposer.F();
            }
            ComposeSetters.set(nodes, groupComposer, rowPolicy, groupComposer, localMap);
            Updater.c(groupComposer, materialized, ComposeUpdaters.updateKeyHash(nodes, groupComposer, keyHash, groupComposer));
            // Logged in shows "login"; otherwise "subscribe" comes first when both showNoThanks
            // and showSubscribe are true. The checks at 708 and 723 cannot both pass, so
            // "subscribe" appears at most once. Example: logged in with only showSubscribe gives
            // "login" followed by "subscribe".
            if ((Boolean) context.isLoggedIn.invoke()) {
                groupComposer.S(1559178317);
                // dirty & 0x70 passes the text style slot on unchanged, and `| 6` marks the first
                // slot with the defaulted pattern.
                PaywallLinksKt.renderLink("login", currentTextStyle, groupComposer, dirty & 0x70 | 6, 0);
                groupComposer.I();
            } else {
                if (context.showNoThanks && context.showSubscribe) {
                    groupComposer.S(1559309385);
                    PaywallLinksKt.renderLink("subscribe", currentTextStyle, groupComposer, dirty & 0x70 | 6, 0);
                } else {
                    // The same key, 1547894379, is used by every branch that draws nothing.
                    groupComposer.S(1547894379);
                }
                groupComposer.I();
            }
            if (context.showNoThanks) {
                groupComposer.S(1559416366);
                NoThanksButtons.NoThanksButton(null, currentTextStyle, groupComposer, dirty & 0x70, 1);
            } else {
                groupComposer.S(1547894379);
            }
            groupComposer.I();
            // This check sits outside the login branch, so it also applies to logged-in users.
            if (!context.showNoThanks && context.showSubscribe) {
                groupComposer.S(1559551433);
                PaywallLinksKt.renderLink("subscribe", currentTextStyle, groupComposer, dirty & 0x70 | 6, 0);
            } else {
                groupComposer.S(1547894379);
            }
            groupComposer.I();
            groupComposer.P();
        } else {
            groupComposer.y();
        }
        ScopeUpdateScope scope = groupComposer.x();
        if (scope != null) {
            scope.updateScope(new LoginActionsUpdate(currentModifier, currentTextStyle, changed, defaults, (byte) 5));
        }
    }

    /**
     * Stacks the title, description, FormContent and LoginActions in a centred column, passing
     * `textStyle` into each style copy and into the links, and `buttonModifier` into FormContent.
     */
    public static final void PaymentSection(ComposeModifier modifier, ComposeModifier buttonModifier,
            ComposeTextStyle textStyle, Composer composer, int changed, int defaults) {
        Composer groupComposer = composer.r(-915819524);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (groupComposer.R(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int buttonModifierDefault = defaults & 2;
        ComposeModifier currentButtonModifier;
        if (buttonModifierDefault != 0) {
            dirty |= 0x30;
            currentButtonModifier = buttonModifier;
        } else if ((changed & 0x30) == 0) {
            currentButtonModifier = buttonModifier;
            dirty |= groupComposer.R(buttonModifier) ? 32 : 16;
        } else {
            currentButtonModifier = buttonModifier;
        }
        // textStyle has no default branch, so its slot in bits 7-8 always comes from R.
        if ((changed & 0x180) == 0) {
            dirty |= groupComposer.R(textStyle) ? 256 : 128;
        }
        if (groupComposer.H(dirty & 1, (dirty & 0x93) != 146)) {
            ComposeModifierCompanion empty = ComposeModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                currentModifier = empty;
            }
            currentButtonModifier = buttonModifierDefault != 0 ? empty : currentButtonModifier;
            ComposeModifier columnModifier = SizeModifiers.fillMaxWidth(currentModifier, 1.0F);
            HorizontalAlignment alignment = EdgeTreatment.centerHorizontally;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new ColumnSpec(16.0F, true, new SaverFunction((byte) 0)),
                    alignment, groupComposer, 54);
            int keyHash = Long.hashCode(groupComposer.A());
            PersistentCompositionLocalMap localMap = groupComposer.D();
            ComposeModifier materialized = ModifierMaterializer.materialize(groupComposer, columnModifier);
            ComposeNodes nodes = UiNode.COMPANION;
            NodeConstructor constructor = ComposeNodes.constructor;
            if (groupComposer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            groupComposer.t();
            if (groupComposer.m()) {
                groupComposer.n(constructor);
            } else {
                groupComposer.F();
            }
            ComposeSetters.set(nodes, groupComposer, columnPolicy, groupComposer, localMap);
            Updater.c(groupComposer, materialized, ComposeUpdaters.updateKeyHash(nodes, groupComposer, keyHash, groupComposer));
            StaticProvidableCompositionLocal styleLocal = LocalStyleSet.current;
            // Each style is a copy of the style-set entry made with copyWith, with textStyle
            // passed in. The three calls use identical arguments apart from the source style.
            FormTitle(null, ComposeShape.copyWith(((AccessStyles) groupComposer.consume(styleLocal)).titleStyle, 0L, 0L, null,
                    textStyle, 0L, 0, 0L, null, 16777183), 3, groupComposer, 0, 1);
            FormDescription(null, ComposeShape.copyWith(((AccessStyles) groupComposer.consume(styleLocal)).descriptionStyle, 0L,
                    0L, null, textStyle, 0L, 0, 0L, null, 16777183), 3, groupComposer, 0, 1);
            // defaults = 17 sets bits 0 and 4, so the modifier and colors are defaulted and the
            // colours resolve from the advanced styles or the animation. dirty << 3 & 0x380 moves
            // the button modifier slot (bits 4-6) into FormContent's bits 7-9; a value of 32
            // becomes 256.
            FormContent(null, ComposeShape.copyWith(((AccessStyles) groupComposer.consume(styleLocal)).descriptionStyle, 0L, 0L,
                    null, textStyle, 0L, 0, 0L, null, 16777183), currentButtonModifier, 3, null,
                    groupComposer, dirty << 3 & 0x380, 17);
            // dirty >> 3 & 0x70 moves the textStyle slot (bits 7-9) into LoginActions' bits 4-6.
            // For example, 256 becomes 32.
            LoginActions(SizeModifiers.fillMaxWidth(empty, 1.0F), textStyle, groupComposer, dirty >> 3 & 0x70 | 6, 0);
            groupComposer.P();
        } else {
            groupComposer.y();
        }
        ScopeUpdateScope scope = groupComposer.x();
        if (scope != null) {
            // textStyle is stored as given, since PaymentSection never substitutes a default for
            // it.
            scope.updateScope(new PaymentSectionUpdate(currentModifier, currentButtonModifier, textStyle, changed, defaults,
                    (byte) 2));
        }
    }
}
