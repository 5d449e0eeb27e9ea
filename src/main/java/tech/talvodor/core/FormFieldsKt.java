/*
 * Builds form state inside a Compose restartable group. FormFields turns a list of FieldInfo
 * entries into a SnapshotStateMap of values and keeps a separate validity map plus error,
 * submitting and submitted states. It wraps all of these with memoized helper objects into a
 * FormState2 and passes that, with fieldsBlock, through LocalConfig.formState to
 * CompositionLocalKt.a. The static helpers read or write the same value and validity maps, and
 * most of them key an entry by "unknown" when a field key is null.
 */
package tech.talvodor.core;

import android.util.Patterns;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tech.talvodor.core.a13;
import tech.talvodor.core.hb2;
import tech.talvodor.core.lz3;

public abstract class FormFieldsKt {

    /**
     * Each parameter has a change slot: action in bits 1-2, str in 4-5, initialFieldsInfo in 7-8,
     * fieldsBlock in 10-11. A defaults value of 2 makes str null and a value of 4 makes
     * initialFieldsInfo null.
     */
    public static final void FormFields(final ClickHandler2 action, String str, List initialFieldsInfo, final a13 fieldsBlock, Composer composer, final int changed, final int defaults) {
        // Compose change flags of the restartable group
        int dirty = changed;
        String fieldName = str;
        List initialFieldsInfo2 = initialFieldsInfo;
        Composer composer2 = composer.startRestartGroup(1962223225);
        // A slot is filled only when the caller's changed leaves it zero: 4 when composer2.l
        // reports true, 2 otherwise.
        if ((changed & 6) == 0) {
            dirty = (composer2.l(action) ? 4 : 2) | changed;
        }
        // A defaulted str fills its slot with 48; since 48 & 1171 is 16, it is treated like the
        // lower value in the test below.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= com.obvizo.jandroid.R(fieldName) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer2.l(initialFieldsInfo2) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer2.l(fieldsBlock) ? 2048 : 1024;
        }
        // The second argument is false only when bit 0 is clear and every slot holds its lower
        // value. For example, dirty 1170 masks to 1170 and gives false, while 1172 (action slot 4)
        // masks to 1168 and gives true. Otherwise only composer2.y runs.
        if (composer2.H(dirty & 1, (dirty & 1171) != 1170)) {
            // Defaults are applied again here, so the restart lambda captures the resolved nulls.
            if ((defaults & 2) != 0) {
                fieldName = null;
            }
            if ((defaults & 4) != 0) {
                initialFieldsInfo2 = null;
            }
            FormContext formContext = (FormContext) composer2.z(LocalConfig.formContext);
            boolean fieldsChanged = com.obvizo.jandroid.R(initialFieldsInfo2);
            Object valuesMemo = composer2.g();
            Object empty = Composer.Companion.a;
            // The values map is rebuilt when com.obvizo.jandroid.R(initialFieldsInfo2) is true or
            // the read memo equals empty. Each FieldInfo stores its key, with a null value stored
            // as ""; a later duplicate key overwrites an earlier one, and a null list gives an
            // empty map.
            if (fieldsChanged || valuesMemo == empty) {
                SnapshotStateMap snapshotStateMap = new SnapshotStateMap();
                if (initialFieldsInfo2 != null) {
                    Iterator it = initialFieldsInfo2.iterator();
                    while (it.hasNext()) {
                        FieldInfo fieldInfo = (FieldInfo) it.next();
                        String fieldKey = fieldInfo.getFieldKey();
                        String fieldValue = fieldInfo.getFieldValue();
                        if (fieldValue == null) {
                            fieldValue = "";
                        }
                        snapshotStateMap.put(fieldKey, fieldValue);
                    }
                }
                composer2.J(snapshotStateMap);
                valuesMemo = snapshotStateMap;
            }
            SnapshotStateMap fieldValues = (SnapshotStateMap) valuesMemo;
            // The validity, errors, submitting and submitted memos are created only when the read
            // value equals empty. So a new initialFieldsInfo replaces the values map but leaves
            // these untouched.
            Object validityMemo = composer2.g();
            if (validityMemo == empty) {
                validityMemo = new SnapshotStateMap();
                composer2.J(validityMemo);
            }
            SnapshotStateMap fieldValidity = (SnapshotStateMap) validityMemo;
            Object errorsMemo = composer2.g();
            if (errorsMemo == empty) {
                // errors starts as null, and the two flags below start as Boolean.FALSE; each
                // state gives its current value through H and a handler through g.
                errorsMemo = SnapshotStateKt.f(null);
                composer2.J(errorsMemo);
            }
            MutableState errors$delegate = (MutableState) errorsMemo;
            List<FormError> errors = (List) errors$delegate.H();
            final ClickHandler2 onErrors = errors$delegate.g();
            Object submittingMemo = composer2.g();
            if (submittingMemo == empty) {
                submittingMemo = SnapshotStateKt.f(Boolean.FALSE);
                composer2.J(submittingMemo);
            }
            MutableState isSubmitting$delegate = (MutableState) submittingMemo;
            boolean booleanValue = ((Boolean) isSubmitting$delegate.H()).booleanValue();
            final ClickHandler2 onSubmitting = isSubmitting$delegate.g();
            Object submittedMemo = composer2.g();
            if (submittedMemo == empty) {
                submittedMemo = SnapshotStateKt.f(Boolean.FALSE);
                composer2.J(submittedMemo);
            }
            MutableState isSubmitted$delegate = (MutableState) submittedMemo;
            boolean booleanValue2 = ((Boolean) isSubmitted$delegate.H()).booleanValue();
            final ClickHandler2 onSubmitted = isSubmitted$delegate.g();
            boolean syncChanged = com.obvizo.jandroid.R(fieldValues) | composer2.l(initialFieldsInfo2) | composer2.l(formContext);
            Object syncMemo = composer2.g();
            if (syncChanged || syncMemo == empty) {
                syncMemo = new FieldStateSync(fieldValues, formContext, initialFieldsInfo2, null);
                composer2.J(syncMemo);
            }
            // syncMemo is rebuilt when fieldValues, initialFieldsInfo2 or formContext flag a
            // change, then passed to EffectsKt.d with fieldValues.
            EffectsKt.d(composer2, fieldValues, (a13) syncMemo);
            boolean watcherStartChanged = composer2.l(errors) | com.obvizo.jandroid.R(onErrors) | com.obvizo.jandroid.R(fieldValues);
            Object watcherStartMemo = composer2.g();
            if (watcherStartChanged || watcherStartMemo == empty) {
                // The start and end watchers take the same four inputs and the same change test.
                watcherStartMemo = new FieldWatcherStart(errors, onErrors, fieldValues, fieldValidity);
                composer2.J(watcherStartMemo);
            }
            final a13 onFieldWatcherStart = (a13) watcherStartMemo;
            boolean watcherEndChanged = composer2.l(errors) | com.obvizo.jandroid.R(onErrors) | com.obvizo.jandroid.R(fieldValues);
            Object watcherEndMemo = composer2.g();
            if (watcherEndChanged || watcherEndMemo == empty) {
                watcherEndMemo = new FieldWatcherEnd(errors, onErrors, fieldValues, fieldValidity);
                composer2.J(watcherEndMemo);
            }

            a13 onFieldWatcherEnd = (a13) watcherEndMemo;

            // The effect is rebuilt when action's slot is 4, when str's slot is exactly 32, or
            // when any listed value flags a change. A defaulted str has slot 48 and never matches
            // the 32 test.
            boolean effectChanged = (dirty & 14) == 4 | composer2.l(initialFieldsInfo2) | com.obvizo.jandroid.R(fieldValues) | composer2.l(errors) | composer2.changed(booleanValue) | composer2.changed(booleanValue2) | com.obvizo.jandroid.R(onErrors) | com.obvizo.jandroid.R(onSubmitting) | com.obvizo.jandroid.R(onSubmitted) | ((dirty & 112) == 32);
            Object effectMemo = composer2.g();
            if (effectChanged || effectMemo == empty) {
                FormStateEffect formStateEffect = new FormStateEffect(action, initialFieldsInfo2, fieldValues, fieldValidity, errors, booleanValue, booleanValue2, onSubmitting, onSubmitted, onErrors, fieldName);
                composer2.J(formStateEffect);
                effectMemo = formStateEffect;
            }
            ActionHandler2 onFormStateEffect = (ActionHandler2) effectMemo;
            boolean lVar_retainer = com.obvizo.jandroid.R(fieldValues);
            Object g_retainer = composer2.g();
            if (lVar_retainer || g_retainer == empty) {
                // The retainer is rebuilt only when fieldValues flags a change; the validity
                // holder below is created only once, when its memo equals empty.
                g_retainer = new SnapshotRetainer(fieldValues);
                composer2.J(g_retainer);
            }
            final ClickHandler2 retainer = (ClickHandler2) g_retainer;

            Object g_validity_holder = composer2.g();
            if (g_validity_holder == empty) {
                g_validity_holder = new SnapshotMapHolder(fieldValidity);
                composer2.J(g_validity_holder);
            }
            final ClickHandler2 validityHolder = (ClickHandler2) g_validity_holder;

            boolean errorProviderInput = composer2.l(initialFieldsInfo2) | com.obvizo.jandroid.R(fieldValues);
            Object obj_errorProviderMemo = composer2.g();
            if (errorProviderInput || obj_errorProviderMemo == empty) {
                FieldErrorProvider fieldErrorProvider = new FieldErrorProvider(fieldValues, initialFieldsInfo2);
                composer2.J(fieldErrorProvider);
                obj_errorProviderMemo = fieldErrorProvider;
            }
            ActionHandler2 onGetFieldError = (ActionHandler2) obj_errorProviderMemo;
            boolean statePropertyInput = com.obvizo.jandroid.R(fieldValues);
            Object obj_statePropertyMemo = composer2.g();
            if (statePropertyInput || obj_statePropertyMemo == empty) {
                FieldStateProvider fieldStateProvider = new FieldStateProvider(fieldValues, fieldValidity);
                composer2.J(fieldStateProvider);
                obj_statePropertyMemo = fieldStateProvider;
            }
            a13 onGetFieldState = (a13) obj_statePropertyMemo;

            // A new FormState2 is built on every pass through this branch, while the helpers it
            // holds are reused from their memos.
            FormState2 value = new FormState2(
                    initialFieldsInfo2,
                    fieldValues,
                    fieldValidity,
                    errors,
                    booleanValue,
                    booleanValue2,
                    onFieldWatcherStart,
                    onFieldWatcherEnd,
                    onFormStateEffect,
                    onSubmitting,
                    onSubmitted,
                    onErrors,
                    retainer,
                    validityHolder,
                    onGetFieldError,
                    onGetFieldState,
                    fieldName
            );

            // Shifting right by 6 moves fieldsBlock's slot into bits 4-5: slot 2048 becomes 32,
            // and 32 | 8 = 40 is the flag value passed on.
            int blockFlags = dirty >> 6;
            CompositionLocalKt.a(LocalConfig.formState.b(value), fieldsBlock, composer2, (blockFlags & 112) | 8);

        } else {
            composer2.y();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            // The restart keeps these resolved values together with the original changed and
            // defaults, and re-enters through FormFieldsRestart.
            final String restartFieldName = fieldName;
            final List restartFieldsInfo = initialFieldsInfo2;
            scope.updateScope(new a13() {
                @Override
                public final Object invoke(Object restartComposer, Object restartChanged) {
                    return FormFieldsRestart(action, restartFieldName, restartFieldsInfo, fieldsBlock, changed, defaults, (Composer) restartComposer, ((Integer) restartChanged).intValue());
                }
            });
        }
    }

    /**
     * Returns one FormError for each required FieldInfo whose stored value makes lz3.b(value,
     * Boolean.TRUE) false; a null required flag counts as not required, and list must be non-null.
     * Email fields get "form_invalid_email_error", all others "form_empty_error".
     */
    public static final ArrayList collectFieldErrors(SnapshotStateMap fieldValues, List list) {
        ArrayList errors = new ArrayList();
        ArrayList requiredFieldsInfo = new ArrayList();
        for (Block block : (List<Block>) list) {
            if (block instanceof FieldInfo) {
                FieldInfo fieldInfo = (FieldInfo) block;
                Boolean getFieldRequired = fieldInfo.getFieldRequired();
                if (getFieldRequired != null ? getFieldRequired.booleanValue() : false) {
                    requiredFieldsInfo.add(block);
                }
            }
        }
        Iterator it = requiredFieldsInfo.iterator();
        while (it.hasNext()) {
            Block requiredBlock;
            if (!((requiredBlock = (Block) it.next()) instanceof FieldInfo)) {
                continue;
            }
            FieldInfo fieldInfo = (FieldInfo) requiredBlock;
            // The lookup uses the raw key; the "unknown" fallback applies only to the key reported
            // in the error.
            if (!lz3.b(fieldValues.get(fieldInfo.getFieldKey()), Boolean.TRUE)) {
                String fieldKey = fieldInfo.getFieldKey();
                String str = "unknown";
                if (fieldKey == null) {
                    fieldKey = str;
                }
                if (!lz3.b(fieldInfo.getFieldType(), "email")) {
                    str = "form_empty_error";
                } else {
                    str = "form_invalid_email_error";
                }
                errors.add(new FormError(fieldKey, str, null, 4, null));
            }
        }
        return errors;
    }

    /**
     * Ignores restartChanged, sets bit 0 through RecomposeScopeImplKt.a(changed | 1), and returns
     * UnitValue.INSTANCE as the lambda result.
     */
    public static final UnitValue FormFieldsRestart(ClickHandler2 action, String str, List initialFieldsInfo, a13 fieldsBlock, int changed, int defaults, Composer composer, int restartChanged) {
        FormFields(action, str, initialFieldsInfo, fieldsBlock, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * A null str falls back to the stored value, then to "". The field is valid when
     * lz3.b(required, Boolean.FALSE) holds or the value is non-empty. Email fields that fail
     * Patterns.EMAIL_ADDRESS are then forced to FALSE, so an email holding "" ends invalid even if
     * the first test passed.
     */
    public static final void validateField(SnapshotStateMap fieldValues, SnapshotStateMap fieldValidity, FieldInfo fieldInfo, String str) {
        String fieldValue = str;
        if (fieldValue == null) {
            String valueKey = fieldInfo.getFieldKey();
            fieldValue = (String) fieldValues.get(valueKey == null ? "unknown" : valueKey);
            if (fieldValue == null) {
                fieldValue = "";
            }
        }
        String fkey = fieldInfo.getFieldKey();
        if (fkey == null) fkey = "unknown";
        Boolean requiredCheck = fieldInfo.getFieldRequired();
        Boolean falseVal = Boolean.FALSE;
        fieldValidity.put(fkey, lz3.b(requiredCheck, falseVal) || fieldValue.length() > 0);

        if (lz3.b(fieldInfo.getFieldType(), "email") && !Patterns.EMAIL_ADDRESS.matcher(fieldValue).matches()) {
            String k2 = fieldInfo.getFieldKey();
            if (k2 == null) k2 = "unknown";
            fieldValidity.put(k2, falseVal);
        }
    }

    /**
     * A non-null list first invokes clickHandler2 with null. The Boolean is then stored, and
     * validity is true when lz3.b(required, Boolean.FALSE) holds, otherwise it equals newValue.
     * For example, required TRUE with newValue false gives false.
     */
    public static final void updateFieldValue(List list, ClickHandler2 clickHandler2, SnapshotStateMap fieldValues, SnapshotStateMap fieldValidity, FieldInfo fieldInfo, boolean newValue) {
        if (list != null) {
            clickHandler2.invoke(null);
        }
        String fKey = fieldInfo.getFieldKey();
        if (fKey == null) fKey = "unknown";
        fieldValues.put(fKey, Boolean.valueOf(newValue));

        String kMapKey = fieldInfo.getFieldKey();
        if (kMapKey == null) kMapKey = "unknown";
        Boolean reqCheck = fieldInfo.getFieldRequired();
        Boolean falseConst = Boolean.FALSE;
        fieldValidity.put(kMapKey, lz3.b(reqCheck, falseConst) ? true : newValue);
    }

    /**
     * Maps "field:" plus the key to String.valueOf of the stored value, so a missing entry becomes
     * "null". List order is kept, a duplicate key keeps its first position but takes the last
     * value, capacity is at least 16, and a null list returns hb2.a.
     */
    public static final Map buildFieldValueMap(SnapshotStateMap fieldValues, List list) {
        Map map;
        if (list != null) {
            int sSize = ListUtils.sizeOrDefault(list, 10);
            int cap = MapHelpers.mapCapacity(sSize);
            if (cap < 16) cap = 16;
            map = new LinkedHashMap(cap);
            for (Object obj : list) {
                FieldInfo fInfo = (FieldInfo) obj;
                String kFull = Texts.concat("field:", fInfo.getFieldKey());

                String k2 = fInfo.getFieldKey();
                if (k2 == null) {
                    k2 = "unknown";
                }

                map.put(kFull, String.valueOf(fieldValues.get(k2)));
            }
        } else {
            map = hb2.a;
        }
        return map;
    }
}
