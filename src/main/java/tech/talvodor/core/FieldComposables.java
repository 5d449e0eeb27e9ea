/*
 * Renders one form text field from the form context, the current block (cast to FieldInfo) and the
 * form state, all read from composition locals. FormField takes the field's value from the form
 * state's value map, finds its first matching error, picks the text transformation, keyboard, line
 * limits and colors, and hands these with slot lambdas to FormTextField, with any error message
 * below it. A remembered boolean state is shared by FormField, passwordSection, passwordToggleIcon
 * and toggleVisibility, and controls whether a password is masked. Edits go to the form state
 * through onValueChange, and formFieldUpdate runs FormField again when its recompose scope
 * restarts.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.Iterator;

public abstract class FieldComposables {

    /**
     * Shows the visibility-off icon with the hide description when the state is true, meaning the
     * password is revealed, and the visibility icon with the show description when it is false.
     * Both vectors are kept in static fields, so each is built once on first use and reused
     * afterwards.
     */
    public static final UnitResult passwordToggleIcon(FormContext formContext, MutableState mutableState, Composer composer, int i) {
        // When this check fails, the else branch calls skipToGroupEnd and keeps the output from
        // the previous composition.
        if (composer.H(i & 1, (i & 3) != 2)) {
            VectorIcon imageVector;
            // True means FormField applies no PasswordTransformation, so the icon offers to hide
            // the text.
            if ((Boolean) mutableState.getValue()) {
                // Icons are built once and cached
                imageVector = UiConstants.visibilityOffIcon;
                if (imageVector == null) {
                    // A 24 by 24 vector whose path commands below trace the icon shape. This runs
                    // only while the cached field is still null.
                    VectorIconBuilder imageVectorBuilder = new VectorIconBuilder("Filled.VisibilityOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    SolidFill solidFill = new SolidFill(Palette.black);
                    PathCommands path = new PathCommands((byte) 2);
                    path.moveTo(12.0F, 7.0F);
                    path.curveToRelative(2.76F, 0.0F, 5.0F, 2.24F, 5.0F, 5.0F);
                    path.curveToRelative(0.0F, 0.65F, -0.13F, 1.26F, -0.36F, 1.83F);
                    path.lineToRelative(2.92F, 2.92F);
                    path.curveToRelative(1.51F, -1.26F, 2.7F, -2.89F, 3.43F, -4.75F);
                    path.curveToRelative(-1.73F, -4.39F, -6.0F, -7.5F, -11.0F, -7.5F);
                    path.curveToRelative(-1.4F, 0.0F, -2.74F, 0.25F, -3.98F, 0.7F);
                    path.lineToRelative(2.16F, 2.16F);
                    path.curveTo(10.74F, 7.13F, 11.35F, 7.0F, 12.0F, 7.0F);
                    path.close();
                    path.moveTo(2.0F, 4.27F);
                    path.lineToRelative(2.28F, 2.28F);
                    path.lineToRelative(0.46F, 0.46F);
                    path.curveTo(3.08F, 8.3F, 1.78F, 10.02F, 1.0F, 12.0F);
                    path.curveToRelative(1.73F, 4.39F, 6.0F, 7.5F, 11.0F, 7.5F);
                    path.curveToRelative(1.55F, 0.0F, 3.03F, -0.3F, 4.38F, -0.84F);
                    path.lineToRelative(0.42F, 0.42F);
                    path.lineTo(19.73F, 22.0F);
                    path.lineTo(21.0F, 20.73F);
                    path.lineTo(3.27F, 3.0F);
                    path.lineTo(2.0F, 4.27F);
                    path.close();
                    path.moveTo(7.53F, 9.8F);
                    path.lineToRelative(1.55F, 1.55F);
                    path.curveToRelative(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F);
                    path.curveToRelative(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
                    path.curveToRelative(0.22F, 0.0F, 0.44F, -0.03F, 0.65F, -0.08F);
                    path.lineToRelative(1.55F, 1.55F);
                    path.curveToRelative(-0.67F, 0.33F, -1.41F, 0.53F, -2.2F, 0.53F);
                    path.curveToRelative(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F);
                    path.curveToRelative(0.0F, -0.79F, 0.2F, -1.53F, 0.53F, -2.2F);
                    path.close();
                    path.moveTo(11.84F, 9.02F);
                    path.lineToRelative(3.15F, 3.15F);
                    path.lineToRelative(0.02F, -0.16F);
                    path.curveToRelative(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F);
                    path.lineToRelative(-0.17F, 0.01F);
                    path.close();
                    // The finished path nodes get a solid black fill before the vector is built.
                    VectorIconBuilder.addPath(imageVectorBuilder, path.nodes, solidFill);
                    imageVector = imageVectorBuilder.build();
                    // Caching here lets later compositions skip the path building above.
                    UiConstants.visibilityOffIcon = imageVector;
                }
            } else {
                imageVector = CommonUtils.visibilityIcon;
                if (imageVector == null) {
                    VectorIconBuilder imageVectorBuilder = new VectorIconBuilder("Filled.Visibility", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    SolidFill solidFill = new SolidFill(Palette.black);
                    PathCommands path = new PathCommands((byte) 2);
                    path.moveTo(12.0F, 4.5F);
                    path.curveTo(7.0F, 4.5F, 2.73F, 7.61F, 1.0F, 12.0F);
                    path.curveToRelative(1.73F, 4.39F, 6.0F, 7.5F, 11.0F, 7.5F);
                    path.reflectiveCurveToRelative(9.27F, -3.11F, 11.0F, -7.5F);
                    path.curveToRelative(-1.73F, -4.39F, -6.0F, -7.5F, -11.0F, -7.5F);
                    path.close();
                    path.moveTo(12.0F, 17.0F);
                    path.curveToRelative(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F);
                    path.reflectiveCurveToRelative(2.24F, -5.0F, 5.0F, -5.0F);
                    path.reflectiveCurveToRelative(5.0F, 2.24F, 5.0F, 5.0F);
                    path.reflectiveCurveToRelative(-2.24F, 5.0F, -5.0F, 5.0F);
                    path.close();
                    path.moveTo(12.0F, 9.0F);
                    path.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F);
                    path.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F);
                    path.reflectiveCurveToRelative(3.0F, -1.34F, 3.0F, -3.0F);
                    path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F);
                    path.close();
                    VectorIconBuilder.addPath(imageVectorBuilder, path.nodes, solidFill);
                    imageVector = imageVectorBuilder.build();
                    CommonUtils.visibilityIcon = imageVector;
                }
            }
            // The content description is chosen by the same state and localized through the form
            // context, so screen readers hear the action the button will take.
            IconComposable.icon(imageVector, ((Boolean) mutableState.getValue()).booleanValue() ? ComposableHelper.localize(formContext, "a11y_hide_password_description")
                    : ComposableHelper.localize(formContext, "a11y_show_password_description"), null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * A null placeholder is rendered as empty text, not skipped.
     */
    public static final UnitResult placeholder(FieldInfo fieldInfo, Composer composer, int i) {
        if (composer.H(i & 1, (i & 3) != 2)) {
            String fieldPlaceholder = fieldInfo.getFieldPlaceholder();
            TextComposable.text(fieldPlaceholder == null ? "" : fieldPlaceholder, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Builds a full-width column holding the text field and an optional error line below it. It
     * reads all inputs from composition locals, so it takes only the composer and the changed
     * flags.
     */
    public static final void FormField(Composer composer, int i) {
        NoTransformation noTransformation = TransformationDefaults.none;
        Composer restartComposer = composer.startRestartGroup(1128447592);
        // If the check fails, the whole body is skipped and the previous layout is kept.
        if (restartComposer.H(i & 1, i != 0)) {
            FormContext formContext = (FormContext) restartComposer.consume(LocalConfig.formContext);
            BlockProvider blockProvider = (BlockProvider) restartComposer.consume(LocalConfig.blockProvider);
            Block block = blockProvider.block;
            // getClass throws a NullPointerException when the provider has no block. The cast on
            // the next line throws if the block is not a FieldInfo.
            block.getClass();
            FieldInfo fieldInfo = (FieldInfo) block;
            FormState formState = (FormState) restartComposer.consume(LocalConfig.formState);
            // The visibility flag starts as FALSE, so a password field is masked at first. Because
            // it is remembered, the flag survives recomposition.
            Object rememberedValue = restartComposer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.f(Boolean.FALSE);
                restartComposer.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            SnapshotStateMap snapshotStateMap = formState.values;
            String fieldKey = fieldInfo.getFieldKey();
            // A field with no key is looked up under "unknown". A missing entry becomes "", so the
            // text field never gets null.
            String value = (String) snapshotStateMap.get(fieldKey == null ? "unknown" : fieldKey);
            if (value == null) {
                value = "";
            }
            // Scans the errors in order and keeps the first whose field key matches this field. If
            // the error list is null or nothing matches, fieldError stays null and the field is
            // not marked as an error.
            Iterable errors = formState.errors;
            FieldError fieldError;
            if (errors != null) {
                Iterator iterator = errors.iterator();
                while (true) {
                    Object candidate;
                    if (iterator.hasNext()) {
                        candidate = iterator.next();
                        if (!CommonUtils.areEqual(((FieldError) candidate).getFieldKey(), fieldInfo.getFieldKey())) {
                            continue;
                        }
                    } else {
                        candidate = null;
                    }
                    fieldError = (FieldError) candidate;
                    break;
                }
            } else {
                fieldError = null;
            }
            // The effect object is rebuilt when the value, the form state instance or the field
            // info changes. Otherwise the remembered one is reused and passed on with the value.
            boolean changed = restartComposer.changed(value) | restartComposer.changedInstance(formState) | restartComposer.changed(fieldInfo);
            Object effect = restartComposer.rememberedValue();
            if (changed || effect == empty) {
                effect = new FieldValueEffect(value, formState, fieldInfo, null);
                restartComposer.updateRememberedValue(effect);
            }
            EffectsKt.d(restartComposer, value, (EffectBlock) effect);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // The steps up to the updater call emit the column's layout node. A null applier
            // throws. While inserting, a new node is created; otherwise the existing node is
            // reused.
            UiModifier fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            ColumnPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(UiConstants.verticalArrangement, Alignments.columnAlignment, restartComposer, 0);
            int hashCodeCurrent = Long.hashCode(restartComposer.A());
            PersistentCompositionLocalMap localMap = restartComposer.D();
            UiModifier materialized = ModifierMaterializer.materialize(restartComposer, fullWidth);
            UiNodeFactory nodeFactory = UiNode.companion;
            nodeFactory.getClass();
            TextTransformation transformation = noTransformation;
            NodeConstructor nodeConstructor = UiNodeFactory.nodeConstructor;
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeConstructor);
            } else {
                restartComposer.useNode();
            }
            LayoutNodeUpdates.setMeasurePolicyAndLocals(nodeFactory, restartComposer, columnPolicy, restartComposer, localMap);
            Updater.c(restartComposer, materialized, LayoutNodeKeys.setCompositeKeyHash(nodeFactory, restartComposer, hashCodeCurrent, restartComposer));
            // The field accepts input only when the form is neither read-only nor disabled.
            boolean enabled = !formState.isReadOnly && !formState.isDisabled;
            UiModifier styledModifier = CssStyleUtils.applyStyleModifier(modifier, fieldInfo.getSettings(), fieldInfo.getStyles(), null, blockProvider.styleScope, blockProvider.styleContext, restartComposer, 6, 4);
            // The modifier on the next lines is built with this default palette background. A CSS
            // background color from the field's styles replaces it afterward, and that replacement
            // reaches only the copied colors.
            long background = Palette.fieldBackground;
            UiModifier fieldModifier = SizeModifiers.fillMaxWidth(BackgroundModifiers.background(styledModifier, background, ShapeDefaults.defaultShape), 1.0F);
            FieldColors defaultColors = FieldColorDefaults.colors(restartComposer, 6);
            FieldStyles styles = fieldInfo.getStyles();
            if (styles != null) {
                String backgroundColor = styles.getBackgroundColor();
                if (backgroundColor != null) {
                    background = TextHelpers.parseCssColor(backgroundColor);
                }
            }
            // The override applies only when styles and their background color are both non-null.
            // Otherwise the palette value is passed through unchanged.
            FieldColors colors = FieldColors.copy(defaultColors, background, null, -33);
            // A "multiline" field gets singleLine false, minLines 5 and maxLines 10. Any other
            // type, including null, gets a single line with min and max both 1.
            boolean singleLine = !CommonUtils.areEqual(fieldInfo.getFieldType(), "multiline");
            int minLines = CommonUtils.areEqual(fieldInfo.getFieldType(), "multiline") ? 5 : 1;
            int maxLines = CommonUtils.areEqual(fieldInfo.getFieldType(), "multiline") ? 10 : 1;
            boolean isError = fieldError != null;
            String fieldType = fieldInfo.getFieldType();
            // A password stays masked only while the visibility flag is false. A "phone" field
            // always gets PhoneTransformation, and every other type keeps the no-op
            // transformation.
            if (CommonUtils.areEqual(fieldType, "password")) {
                if (!(Boolean) mutableState.getValue()) {
                    transformation = new PasswordTransformation();
                }
            } else if (CommonUtils.areEqual(fieldType, "phone")) {
                transformation = new PhoneTransformation();
            }
            KeyboardConfig defaultOptions = KeyboardConfig.DEFAULT;
            String keyboardFieldType = fieldInfo.getFieldType();
            // Keyboard type chosen by hash of the field type ("email", "phone", "password")
            int keyboardType;
            // For example, "email" gives 6, "phone" gives 4 and "password" gives 7, while null or
            // any other string gives 1. Each hash match is checked again with equals, so a
            // different string with a colliding hash still falls to 1.
            if (keyboardFieldType != null) {
                int typeHash = keyboardFieldType.hashCode();
                if (typeHash != 96619420) {
                    if (typeHash != 106642798) {
                        if (typeHash == 1216985755 && keyboardFieldType.equals("password")) {
                            keyboardType = 7;
                        } else {
                            keyboardType = 1;
                        }
                    } else if (keyboardFieldType.equals("phone")) {
                        keyboardType = 4;
                    } else {
                        keyboardType = 1;
                    }
                } else if (keyboardFieldType.equals("email")) {
                    keyboardType = 6;
                } else {
                    keyboardType = 1;
                }
            } else {
                keyboardType = 1;
            }
            KeyboardConfig keyboardOptions = KeyboardConfig.forType(keyboardType);
            // Unlike the effect, the change handler does not depend on the value. It is rebuilt
            // only when the form state instance or the field info changes, and the new text
            // arrives as the callback's argument.
            boolean handlerChanged = restartComposer.changedInstance(formState) | restartComposer.changed(fieldInfo);
            Object changeHandler = restartComposer.rememberedValue();
            if (handlerChanged || changeHandler == empty) {
                changeHandler = new FieldChangeHandler(formState, fieldInfo, (byte) 2);
                restartComposer.updateRememberedValue(changeHandler);
            }
            // The three slot lambdas are remembered under fixed keys. The trailing-icon slot gets
            // the shared visibility flag and the form context, so the toggle and the
            // transformation above read the same state.
            FormTextField.textField(value, (ValueCallback) changeHandler, fieldModifier, enabled, false, null,
                    ComposableLambdaKt.rememberComposableLambda(-1852485384, true, new FieldSlot(fieldInfo, (byte) 0), restartComposer),
                    ComposableLambdaKt.rememberComposableLambda(-1567349481, true, new FieldSlot(fieldInfo, (byte) 1), restartComposer),
                    ComposableLambdaKt.rememberComposableLambda(-997077675, true, new TrailingIconSlot(fieldInfo, mutableState, formContext, (byte) 8), restartComposer), null, isError, transformation, keyboardOptions,
                    null, singleLine, maxLines, minLines, null, colors, restartComposer, 819462144, 0, 3218736);
            // The no-error and error branches use different keys, so adding or removing the error
            // text does not disturb the composition around it.
            if (fieldError == null) {
                restartComposer.S(-1856255039);
                restartComposer.I();
            } else {
                restartComposer.S(-1856255038);
                String message = fieldError.getMessage();
                // A null error message is shown as empty text. The padding places 4 above the
                // message and 8 below it.
                String errorMessage = message == null ? "" : message;
                UiModifier errorModifier = PaddingModifiers.padding(modifier, 0.0F, 4.0F, 0.0F, 8.0F, 5);
                TextAppearance errorStyle = ((TextStyles) restartComposer.consume(TypographyLocal.local)).errorStyle;
                ComposableHelper.styledText(errorModifier, ((ColorPalette) restartComposer.consume(ColorPaletteLocal.local)).errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        errorStyle, errorMessage, null, restartComposer, 6, 0, 163836);
                restartComposer.I();
            }
            // Closes the column node that was opened before the text field.
            restartComposer.endNode();
        } else {
            restartComposer.skipToGroupEnd();
        }
        // The returned scope is null when nothing read here can trigger recomposition. Otherwise
        // it re-invokes FormField through the lambda with the same flags.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FormFieldUpdateLambda(i, (byte) 17));
        }
    }

    /**
     * Shows the field label when it is non-empty and otherwise falls back to the field name. If
     * both are null, it renders "".
     */
    public static final UnitResult label(FieldInfo fieldInfo, Composer composer, int i) {
        if (composer.H(i & 1, (i & 3) != 2)) {
            String fieldLabel = fieldInfo.getFieldLabel();
            String text;
            if (fieldLabel != null && fieldLabel.length() != 0) {
                text = fieldInfo.getFieldLabel();
            } else {
                text = fieldInfo.getFieldName();
            }
            TextComposable.text(text == null ? "" : text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Adds the visibility toggle button only for "password" fields. Other types open an empty
     * group and render nothing.
     */
    public static final UnitResult passwordSection(FieldInfo fieldInfo, MutableState mutableState, FormContext formContext, Composer composer, int i) {
        if (composer.H(i & 1, (i & 3) != 2)) {
            if (CommonUtils.areEqual(fieldInfo.getFieldType(), "password")) {
                composer.S(52883162);
                // The toggle handler is created once with the shared state and remembered, so it
                // keeps flipping the same flag across recompositions.
                Object obj = composer.rememberedValue();
                if (obj == Composer.Companion.getEmpty()) {
                    obj = new PasswordToggleHandler(mutableState, (byte) 13);
                    composer.updateRememberedValue(obj);
                }
                IconButtonComposable.iconButton((Action) obj, null, false, null, null,
                        ComposableLambdaKt.rememberComposableLambda(-2001120964, true, new ToggleIconContent(formContext, mutableState, (byte) 15), composer), composer,
                        1572870, 62);
            } else {
                composer.S(48750893);
            }
            composer.I();
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Passes each edit to the form state's callback together with the field info, so the form
     * state decides how the stored value changes.
     */
    public static final UnitResult onValueChange(FormState formState, FieldInfo fieldInfo, String value) {
        // A null value throws a NullPointerException here, before the callback is invoked.
        value.getClass();
        formState.onValueChange.invoke(fieldInfo, value);
        return UnitResult.INSTANCE;
    }

    /**
     * Flipping the flag makes FormField switch between masked and plain text and makes the icon
     * switch too, since both read this state.
     */
    public static final UnitResult toggleVisibility(MutableState mutableState) {
        mutableState.setValue(!(Boolean) mutableState.getValue());
        return UnitResult.INSTANCE;
    }

    public static final UnitResult formFieldUpdate(int i, Composer composer, int i2) {
        // Sets the lowest bit of the flags before adjusting them and recomposing FormField.
        FormField(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return UnitResult.INSTANCE;
    }
}
