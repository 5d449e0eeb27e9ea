/*
 * Renders a select form field with Jetpack Compose. buildFormRoot reads the field and form state
 * from composition locals, keeps two state objects (the shown title, starting empty, and the
 * menu-open flag, starting false) and lays out a full-width column. In that column,
 * Flows.Visibility receives the open flag and a toggle, and its content slot calls
 * selectFieldContent. selectFieldContent styles a TextField showing the title and passes the open
 * flag to the slot's Content call. selectOptions emits one DropdownItem per option, and
 * onOptionSelected closes the menu, stores the title and reports the option's value through
 * formState.onValueChanged. When the form is loading or disabled, the field is disabled and
 * toggleExpanded does nothing.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Iterator;
import java.util.Map;

/**
 * Select form field: a read-only text field showing the selected option's title, with a menu listing the
 * field's options. Picking an option closes the menu, shows its title in the field and passes its value to
 * the form state's value-change callback.
 */
public abstract class FormComposables {
    /**
     * Builds the field's modifier chain in this order: styles from the field's settings,
     * background, slot padding, focus observer, clickable group and a 1.0 size fraction. It then
     * draws the TextField and hands the open flag and the options lambda to content.Content.
     */
    public static final UnitValue selectFieldContent(FormState formState, SelectFieldItem field, BlockProvider provider,
            FieldError2 error, MutableState selectedTitle, MutableState expanded, FormContent content,
            Composer composer, int changed) {
        // A value for content's bits is worked out only when bits 2 and 4 (mask 6) are both clear.
        // Bit 8 picks whether R or l is asked; a true answer ORs in 4 and a false one ORs in 2.
        // For example, changed 0 with R returning true becomes 4.
        if ((changed & 6) == 0) {
            changed |= ((changed & 8) == 0 ? composer.R(content) : composer.l(content)) ? 4 : 2;
        }
        // The second argument is false only when, among bits 1, 2 and 16 (mask 0x13), exactly 2
        // and 16 are set. For example, 18 and 22 both give false, while 20 gives true; the false
        // case falls to y().
        if (composer.H(changed & 1, (changed & 0x13) != 18)) {
            String value = (String) selectedTitle.getValue();
            // The field is enabled only when the form is neither loading nor disabled, the same
            // pair that toggleExpanded checks.
            boolean enabled = !formState.loading && !formState.disabled;
            FieldSettings settings = field.getSettings();
            FieldStyles styles = field.getStyles();
            StyleContext styleContext = provider.styleContext;
            Map styleVariables = provider.styleVariables;
            ComposeModifier styled = CssStyleUtils.applyStyles(ComposeModifierCompanion.Default, settings, styles, null,
                    styleContext, styleVariables, composer, 6, 4);
            // This value starts as Unspecified. The background call below runs before any parsing,
            // so it always gets Unspecified; only selectColors sees a parsed styles color.
            long containerColor = ColorDefaults.Unspecified;
            ComposeModifier withBackground = ModifierUtils.background(styled, containerColor, ShapeDefaults.RectangleShape);
            // The slot object must be a FormContentImpl, or this cast throws ClassCastException;
            // the uncast content is still used for the Content call further down.
            FormContentImpl contentImpl = (FormContentImpl) content;
            ComposeModifier padded = ConfigFlag.applyPadding(withBackground, contentImpl.contentPadding);
            MutableState focusState = contentImpl.focusState;
            // The slot's single focusState object is shared by the observer, FocusConfig and,
            // through FocusConfig, the clickable wiring.
            StateLambda focusObserver = new StateLambda(focusState, (byte) 6);
            ComposeModifier observed = padded.then(new TextChangeAction(focusObserver));
            boolean contentEnabled = contentImpl.enabled;
            ClickHandler2 onClick = contentImpl.onClick;
            FocusConfig focusConfig = new FocusConfig(focusState, onClick, contentEnabled);
            MutableState widthState = contentImpl.widthState;
            String labelText = contentImpl.labelText;
            String errorText = contentImpl.errorText;
            String helperText = contentImpl.helperText;
            InteractionTracker interactionSource = contentImpl.interactionSource;
            ContentLambda contentLambda = new ContentLambda(focusConfig, (byte) 3);
            // The clickable group combines the focus-config modifier with a ConfigHandler holding
            // the enabled flag and width state. A FieldConfig carries the label, error and helper
            // texts and the interaction source from the slot.
            ComposeModifier fieldModifier = SizeModifiers.fraction(observed.then(FocusModifiers.clickable(
                    ComposableUtils.combine(RememberUtils.build(ComposeModifierCompanion.Default, focusConfig, contentLambda),
                            new ConfigHandler(focusConfig, contentEnabled, widthState)), false,
                    new FieldConfig(contentEnabled, labelText, errorText, helperText, focusConfig, interactionSource))), 1.0F);
            SwitchColors defaultColors = FieldType.defaultColors(composer, 6);
            FieldStyles currentStyles = field.getStyles();
            // The container color is replaced only when both the styles object and its background
            // color are non-null; otherwise it stays Unspecified.
            if (currentStyles != null) {
                String backgroundColor = currentStyles.getBackgroundColor();
                if (backgroundColor != null) {
                    containerColor = ColorParser.parseColor(backgroundColor);
                }
            }
            // Copies the default colors with containerColor passed in, so an unstyled field passes
            // Unspecified.
            SwitchColors selectColors = SwitchColors.copy$default(defaultColors, containerColor, null, -33);
            // The error look depends only on whether a matching error object exists; a match with
            // a null message still sets isError.
            boolean isError = error != null;
            Object onValueChange = composer.g();
            Object empty = Composer.Companion.a;
            // A new handler with tag 24 is built only when g() returns Composer.Companion.a;
            // otherwise the object g() returned is reused.
            if (onValueChange == empty) {
                onValueChange = new ValueChangeLambda((byte) 24);
                composer.J(onValueChange);
            }
            // The text is the current value of selectedTitle, which buildFormRoot starts as an
            // empty string. FieldSlotLambda builds the two slot lambdas from the field with tags 0
            // and 1.
            ListHelpers.TextField(value, (ClickHandler2) onValueChange, fieldModifier, enabled, true, null,
                    ComposableLambdaKt.b(71250604, true, new FieldSlotLambda(field, (byte) 0), composer),
                    ComposableLambdaKt.b(844292555, true, new FieldSlotLambda(field, (byte) 1), composer), null, null,
                    isError, null, null, null, false, 0, 0, null, selectColors, composer, 14180400, 0, 4185888);
            boolean dropdownVisible = (Boolean) expanded.getValue();
            Object onDismiss = composer.g();
            if (onDismiss == empty) {
                onDismiss = new DismissLambda((byte) 17);
                composer.J(onDismiss);
            }
            // The last argument keeps 6 and moves bits 1–3 of changed up three places into bits
            // 4–6 (mask 0x70). For example, changed 4 gives 6 | 32 = 38. The options lambda
            // captures the field, form state and both state objects.
            content.Content(dropdownVisible, (ActionHandler2) onDismiss, null, null, false, null, 0L, 0.0F,
                    ComposableLambdaKt.b(779340624, true,
                            new ComposeLambda2(field, formState, expanded, selectedTitle), composer),
                    composer, 48, 6 | changed << 3 & 0x70);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    public static final UnitValue selectPlaceholder(SelectFieldItem field, Composer composer, int changed) {
        // The second argument is false only when the low two bits of changed equal 2. For example,
        // 2 or 6 give false, and 0 or 3 give true.
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            String fieldPlaceholder = field.getFieldPlaceholder();
            // A null placeholder is drawn as an empty string.
            PlainText.Text(fieldPlaceholder == null ? "" : fieldPlaceholder, null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Reads the select field and the form state from composition locals and lays out the field, its options
     * menu and the field's error message, if the form reports one for this field's key.
     */
    public static final void buildFormRoot(Composer composer, int changed) {
        Composer restartComposer = composer.r(1457009926);
        // Any set bit in changed makes the second argument true; with changed 0 the work is
        // skipped and y() is called instead.
        if (restartComposer.H(changed & 1, changed != 0)) {
            BlockProvider provider = (BlockProvider) restartComposer.z(LocalConfig.blockProvider);
            Block block = provider.block;
            // The provider's block must be a SelectFieldItem, or this cast throws.
            SelectFieldItem field = (SelectFieldItem) block;
            FormState formState = (FormState) restartComposer.z(LocalConfig.formState);
            Object titleState = restartComposer.g();
            Object empty = Composer.Companion.a;
            if (titleState == empty) {
                // The title starts empty, so the field shows no selection until a title is stored
                // in this state.
                titleState = SnapshotStateKt.f("");
                restartComposer.J(titleState);
            }
            MutableState selectedTitle = (MutableState) titleState;
            Object expandedState = restartComposer.g();
            if (expandedState == empty) {
                // The menu starts closed.
                expandedState = SnapshotStateKt.f(Boolean.FALSE);
                restartComposer.J(expandedState);
            }
            MutableState expanded = (MutableState) expandedState;
            // The first error whose key equals the field's key under StringUtils.areEqual wins.
            // For example, with errors for email then phone and a field keyed phone, the phone
            // error is picked. A null list or no match leaves error null.
            Iterable fieldErrors = formState.fieldErrors;
            FieldError2 error;
            if (fieldErrors != null) {
                Iterator iterator = fieldErrors.iterator();
                while (true) {
                    Object candidate;
                    if (iterator.hasNext()) {
                        candidate = iterator.next();
                        if (!StringUtils.areEqual(((FieldError2) candidate).getFieldKey(), field.getFieldKey())) {
                            continue;
                        }
                    } else {
                        candidate = null;
                    }
                    error = (FieldError2) candidate;
                    break;
                }
            } else {
                error = null;
            }
            ComposeModifierCompanion root = ComposeModifierCompanion.Default;
            ComposeModifier outerModifier = SizeModifiers.fraction(root, 1.0F);
            MeasurePolicyFactory outerPolicy = ColumnDefaults.columnPolicy(ArrangementDefaults.Top, AlignmentDefaults.Start,
                    restartComposer, 0);
            int outerDensity = Long.hashCode(restartComposer.A());
            PersistentCompositionLocalMap localMap = restartComposer.D();
            ComposeModifier layoutModifier = HttpCalls.wrapWithLayout(restartComposer, outerModifier);
            ThemeDefaults nodeDefaults = ThemeHolder.defaults;
            NodeFactory nodeFactory = ThemeDefaults.nodeFactory;
            if (restartComposer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.n(nodeFactory);
            } else {
                restartComposer.F();
            }
            NodeUpdater.apply(nodeDefaults, restartComposer, outerPolicy, restartComposer, localMap);
            Updater.c(restartComposer, layoutModifier,
                    ModifierHelper.create(nodeDefaults, restartComposer, outerDensity, restartComposer));
            boolean dropdownVisible = (Boolean) expanded.getValue();
            // Unlike the two state objects above, this stored toggle is also rebuilt when
            // l(formState) returns true; it is built from formState and expanded with tag 1.
            boolean formStateChanged = restartComposer.l(formState);
            Object onExpandedChange = restartComposer.g();
            if (formStateChanged || onExpandedChange == empty) {
                onExpandedChange = new VisibilityToggleRenderer(formState, expanded, (byte) 1);
                restartComposer.J(onExpandedChange);
            }
            FieldError2 fieldError = error;
            // The content slot forwards the found error and both state objects to
            // selectFieldContent, casting the slot to FormContent and unboxing its Integer flags.
            Flows.Visibility(dropdownVisible, (ClickHandler2) onExpandedChange, SizeModifiers.fraction(root, 1.0F),
                    ComposableLambdaKt.b(221598354, true,
                            (ComposableFunction3) (slot, slotComposer, slotChanged) -> selectFieldContent(formState, field,
                                    provider, fieldError, selectedTitle, expanded, (FormContent) slot,
                                    (Composer) slotComposer, ((Integer) slotChanged).intValue()),
                            restartComposer),
                    restartComposer, 3456);
            // Error text is emitted only when a matching error exists, and the two branches pass
            // different keys to S.
            if (error == null) {
                restartComposer.S(650892771);
                restartComposer.I();
            } else {
                restartComposer.S(650892772);
                String message = error.getMessage();
                // A null message is shown as an empty string.
                String errorTxt = message == null ? "" : message;
                ComposeModifier errorModifier = Preconditions.padding(root, 0.0F, 4.0F, 0.0F, 8.0F, 5);
                ComposeTextStyle errorStyle = ((TypographyTokens) restartComposer.z(TypographyLocal.current)).body2;
                // The error text uses the theme's error color and body2 style, both read from
                // composition locals.
                ThemedText.Text(errorModifier, ((ColorTokens) restartComposer.z(ColorTokensLocal.current)).error, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, errorTxt, null,
                        restartComposer, 6, 0, 163836);
                restartComposer.I();
            }
            restartComposer.P();
        } else {
            restartComposer.y();
        }
        // A non-null scope from x() receives a ComposeScopeUpdate built from the current changed
        // value with tag 14.
        ScopeUpdateScope endRestartGroup = restartComposer.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new ComposeScopeUpdate(changed, (byte) 14));
        }
    }

    /**
     * The order is: close the menu, store the option's title, then report the field with the
     * option's value rather than its title. For example, an option titled Blue with value blue
     * stores Blue and reports blue.
     */
    public static final UnitValue onOptionSelected(FormFieldOption option, FormState formState, SelectFieldItem field,
            MutableState expanded, MutableState selectedTitle) {
        expanded.setValue(Boolean.FALSE);
        selectedTitle.setValue(option.getTitle());
        formState.onValueChanged.invoke(field, option.getValue());
        return UnitValue.INSTANCE;
    }

    public static final UnitValue ignoreValueChange(String value) {
        return UnitValue.INSTANCE;
    }

    /**
     * Draws the field's label, with null shown as an empty string, in the same pattern as
     * selectPlaceholder.
     */
    public static final UnitValue selectLabel(SelectFieldItem field, Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            String fieldLabel = field.getFieldLabel();
            PlainText.Text(fieldLabel == null ? "" : fieldLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    public static final UnitValue noOp() {
        return UnitValue.INSTANCE;
    }

    /**
     * Emits one DropdownItem per option, in the order getFieldOptions returns them. An empty list
     * gives an empty menu, while a null list throws in the for-each.
     */
    public static final UnitValue selectOptions(SelectFieldItem field, FormState formState, MutableState expanded,
            MutableState selectedTitle, MenuScope scope, Composer composer, int changed) {
        // The second argument is false only when bit 16 is set and bit 1 is clear. For example, 16
        // gives false and 17 gives true.
        if (composer.H(changed & 1, (changed & 0x11) != 16)) {
            for (FormFieldOption option : field.getFieldOptions()) {
                ComposableLambdaImpl optionTitle = ComposableLambdaKt.b(-1338629772, true,
                        new OptionTitleLambda(option, (byte) 2), composer);
                // Using | rather than || makes R and both l calls run for every option, whatever
                // the earlier ones return.
                boolean inputsChanged = composer.l(formState) | composer.l(field) | composer.R(option);
                Object onClick = composer.g();
                if (inputsChanged || onClick == Composer.Companion.a) {
                    // The handler captures this option together with the form state, field and
                    // both state objects.
                    OptionClickLambda optionClick = new OptionClickLambda(option, formState, field, expanded,
                            selectedTitle);
                    composer.J(optionClick);
                    onClick = optionClick;
                }
                MenuItems.DropdownItem(optionTitle, (ActionHandler2) onClick, null, false, null, null, composer, 6);
            }
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The option's title is drawn as is, without the null fallback used for the label and
     * placeholder.
     */
    public static final UnitValue optionTitle(FormFieldOption option, Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            PlainText.Text(option.getTitle(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 262142);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    public static final UnitValue buildFormRootRestart(int changed, Composer composer, int unusedFlags) {
        // ORs 1 into changed before passing it through RecomposeScopeImplKt.a; for example, 0
        // becomes 1 and 6 becomes 7.
        buildFormRoot(composer, RecomposeScopeImplKt.a(changed | 1));
        return UnitValue.INSTANCE;
    }

    public static final UnitValue toggleExpanded(FormState formState, MutableState expanded, boolean requested) {
        // Flips the flag rather than setting it, so open becomes closed and closed becomes open.
        // While the form is loading or disabled the flag is left as it is.
        if (!formState.loading && !formState.disabled) {
            expanded.setValue(!(Boolean) expanded.getValue());
        }
        return UnitValue.INSTANCE;
    }
}
