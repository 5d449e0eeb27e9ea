/*
 * Bundles thirty unrelated two-argument functions behind one BinaryFunction, and the byte given to
 * the constructor chooses which one invoke runs. Many are save steps that take a SaverScope and a
 * state object and return a list of saved parts. Others compute layout offsets, join context
 * elements, fold strings, query intrinsic sizes or complete a pending update with a failure. Each
 * function casts its arguments to fixed types, so the caller must pair a case index with matching
 * argument types or get a ClassCastException.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.snapshots.SnapshotMutableState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class SaverFunction implements BinaryFunction {
    /**
     * Fixed at construction and read by invoke on every call, so one instance always runs the same
     * function.
     */
    public final byte caseIndex;

    public SaverFunction(byte delegateId) {
        this.caseIndex = delegateId;
    }

    private Object invokeInternal0(Object param1, Object param2) {
        int intValue = (Integer) param1;
        // The direction term makes the factor 0 for Ltr and 2 otherwise, so Ltr always yields 0
        // and other directions yield the whole value. For example, 7 gives 0 for Ltr and round(2 *
        // 3.5) = 7 otherwise.
        return Math.round((1.0F + ((Direction) param2 == Direction.Ltr ? -1.0F : 1.0F)) * (intValue / 2.0F));
    }

    private Object invokeInternal1(Object param1, Object param2) {
        String prefix = (String) param1;
        ContextElement element = (ContextElement) param2;
        // An empty prefix yields just the element's text; otherwise a comma and space join them,
        // so folding A then B from an empty string gives "A, B".
        return prefix.length() == 0 ? element.toString() : new StringBuilder(prefix).append(", ").append(element).toString();
    }

    private Object invokeInternal2(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int changed = (Integer) param2;
        // Whether or not the group is skipped, nothing is emitted, so the function renders empty
        // content; case 3 repeats this body.
        if (!composer.H(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private Object invokeInternal3(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int changed = (Integer) param2;
        if (!composer.H(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    // Adds an element to a context, keeping an interceptor element last.
    private Object invokeInternal4(Object param1, Object param2) {
        ExecutionContext accumulated = (ExecutionContext) param1;
        ContextElement element = (ContextElement) param2;
        ExecutionContext result = element;
        // Removing the element's own key first makes the new element replace any old one with the
        // same key. If nothing else remains, the element alone is the result.
        ExecutionContext remaining = accumulated.minusKey(element.getKey());
        EmptyContext empty = EmptyContext.INSTANCE;
        if (remaining != empty) {
            InterceptorKey key = InterceptorKey.INSTANCE;
            // When an interceptor is present, it is taken out of the remainder and passed as the
            // first argument of the outermost JoinedContext, whether or not other elements remain.
            ContextInterceptor interceptor = (ContextInterceptor) remaining.get(key);
            if (interceptor == null) {
                result = new JoinedContext(element, remaining);
            } else {
                ExecutionContext rest = remaining.minusKey(key);
                if (rest == empty) {
                    result = new JoinedContext(interceptor, result);
                } else {
                    result = new JoinedContext(interceptor, new JoinedContext(element, rest));
                }
            }
        }
        return result;
    }

    private Object invokeInternal5(Object param1, Object param2) {
        boolean booleanValue = (Boolean) param1;
        // Returns the boolean first argument and ignores the second.
        return booleanValue;
    }

    private Object invokeInternal6(Object param1, Object param2) {
        // Cases 6 and 7 both delegate to the context's plus.
        return ((ExecutionContext) param1).plus((ContextElement) param2);
    }

    private Object invokeInternal7(Object param1, Object param2) {
        return ((ExecutionContext) param1).plus((ContextElement) param2);
    }

    private Object invokeInternal8(Object param1, Object param2) {
        PendingUpdate update = (PendingUpdate) param1;
        Throwable cause = (Throwable) param2;
        JobCore completion = update.completion;
        // A null cause is replaced by a CancellationException, so the completion always receives a
        // non-null failure.
        Throwable failure = cause == null
                ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                : cause;
        completion.completeWith(new FailedResult(failure, false));
        return UnitResult.INSTANCE;
    }

    private Object invokeInternal9(Object param1, Object param2) {
        Object[] values = new Object[5];
        SavedRangeState rangeState = (SavedRangeState) param2;
        // The five slots are, in order, the first value, the state's current value, both halves of
        // the pair and the last value; this order is the saved layout.
        values[0] = rangeState.firstValue();
        values[1] = ((StateValue) ((SnapshotMutableStateImpl) rangeState.state).getValue()).value;
        ValuePair pair = rangeState.pair;
        values[2] = pair.first;
        values[3] = pair.second;
        values[4] = rangeState.lastValue();
        return ListFactory.asList(values);
    }

    private Object invokeInternal10(Object param1, Object param2) {
        return ValueMerger.merge(param1, param2);
    }

    private Object invokeInternal11(Object param1, Object param2) {
        // Ignores both arguments and returns a new LongValue of 1 on every call.
        return new LongValue(1L);
    }

    private Object invokeInternal12(Object param1, Object param2) {
        Integer[] values = new Integer[2];
        ListScrollState scrollState = (ListScrollState) param2;
        // Saves the list position as [index, offset], each read from its own int state.
        values[0] = ((SnapshotMutableIntStateImpl) scrollState.position.indexState).e();
        values[1] = ((SnapshotMutableIntStateImpl) scrollState.position.offsetState).e();
        return ListFactory.asList(values);
    }

    private Object invokeInternal13(Object param1, Object param2) {
        Integer[] values = new Integer[2];
        GridScrollState scrollState = (GridScrollState) param2;
        // Grid counterpart of case 12, with the same [index, offset] layout.
        values[0] = scrollState.firstIndex();
        values[1] = scrollState.firstOffset();
        return ListFactory.asList(values);
    }

    private Object invokeInternal14(Object param1, Object param2) {
        Map map = ((ValueRegistry) param2).saveAll();
        // An empty map becomes null, so a registry with nothing saved contributes no saved value.
        return !map.isEmpty() ? map : null;
    }

    private Object invokeInternal15(Object param1, Object param2) {
        // Cases 15 to 18 pass the integer argument as the single parameter of the matching
        // intrinsic query and return its result.
        return ((IntrinsicSizer) param1).minIntrinsicWidth((Integer) param2);
    }

    private Object invokeInternal16(Object param1, Object param2) {
        return ((IntrinsicSizer) param1).maxIntrinsicWidth((Integer) param2);
    }

    private Object invokeInternal17(Object param1, Object param2) {
        return ((IntrinsicSizer) param1).minIntrinsicHeight((Integer) param2);
    }

    private Object invokeInternal18(Object param1, Object param2) {
        return ((IntrinsicSizer) param1).maxIntrinsicHeight((Integer) param2);
    }

    private Object invokeInternal19(Object param1, Object param2) {
        SaverScope saverScope = (SaverScope) param1;
        MutableState mutableState = (MutableState) param2;
        Object result = null;
        // Only snapshot states can be saved. The inner value goes through the auto saver, and when
        // that yields non-null, it is wrapped in a new state that keeps the original mutation
        // policy; a null leaves the result null.
        if (mutableState instanceof SnapshotMutableState) {
            SnapshotMutableState snapshotMutableState = (SnapshotMutableState) mutableState;
            Object value = snapshotMutableState.getValue();
            Object save = SaverRegistry.autoSaver.saveFunction.invoke(saverScope, value);
            if (save != null) {
                SnapshotMutationPolicy policy = snapshotMutableState.getPolicy();
                result = SnapshotStateKt.mutableStateOf(save, policy);
            }
        } else {
            // Any other MutableState implementation reaches Errors.raise, and if that returns, the
            // result stays null.
            Errors.raise("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()");
        }
        return result;
    }

    private Object invokeInternal20(Object param1, Object param2) {
        int intValue = (Integer) param1;
        // Adds one to the first argument, so 4 becomes 5; the second argument is ignored.
        return intValue + 1;
    }

    private Object invokeInternal21(Object param1, Object param2) {
        // Returns the second argument unchanged and ignores the first.
        return param2;
    }

    private Object invokeInternal22(Object param1, Object param2) {
        Object[] values = new Object[2];
        SaverScope saverScope = (SaverScope) param1;
        KeyedContent keyedContent = (KeyedContent) param2;
        values[0] = keyedContent.key;
        // The key is stored as is, while the content goes through contentSaver with the same
        // scope.
        values[1] = RestorableSavers.saveValue(keyedContent.content, RestorableSavers.contentSaver, saverScope);
        return ListFactory.listOf(values);
    }

    private Object invokeInternal23(Object param1, Object param2) {
        // Cases 23, 26 and 28 unwrap the value field of their holder type and ignore the first
        // argument.
        return ((WrappedValue) param2).value;
    }

    private Object invokeInternal24(Object param1, Object param2) {
        Float[] values = new Float[2];
        FloatPair floatPair = (FloatPair) param2;
        // Saves the float pair as a two-element list [first, second].
        values[0] = floatPair.first;
        values[1] = floatPair.second;
        return ListFactory.listOf(values);
    }

    private Object invokeInternal25(Object param1, Object param2) {
        Object[] values = new Object[2];
        SaverScope saverScope = (SaverScope) param1;
        LongPair longPair = (LongPair) param2;
        long first = longPair.first;
        PackedLong packedFirst = new PackedLong(first);
        ValueSaver saver = RestorableSavers.packedLongSaver;
        // Both longs are boxed as PackedLong and saved with the same packedLongSaver, giving
        // [savedFirst, savedSecond].
        values[0] = RestorableSavers.saveValue(packedFirst, saver, saverScope);
        long second = longPair.second;
        values[1] = RestorableSavers.saveValue(new PackedLong(second), saver, saverScope);
        return ListFactory.listOf(values);
    }

    private Object invokeInternal26(Object param1, Object param2) {
        return ((ScalarHolder) param2).value;
    }

    private Object invokeInternal27(Object param1, Object param2) {
        Object[] values = new Object[2];
        SaverScope saverScope = (SaverScope) param1;
        StyledEntry entry = (StyledEntry) param2;
        values[0] = entry.name;
        // The name is stored raw and the style goes through styleSaver.
        values[1] = RestorableSavers.saveValue(entry.style, RestorableSavers.styleSaver, saverScope);
        return ListFactory.listOf(values);
    }

    private Object invokeInternal28(Object param1, Object param2) {
        return ((ValueBox) param2).value;
    }

    private Object invokeInternal29(Object param1, Object param2) {
        SaverScope saverScope = (SaverScope) param1;
        List list = (List) param2;
        ArrayList saved = new ArrayList<>(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each item is saved through rangeItemSaver, so the output list keeps the input's size
            // and order; an empty list gives an empty list.
            saved.add(RestorableSavers.saveValue((RangeItem) list.get(i), RestorableSavers.rangeItemSaver, saverScope));
        }
        return saved;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bytes outside 0 to 28, negatives included, fall to the default branch and run case 29.
        switch (this.caseIndex) {
            case 0:
                return invokeInternal0(obj, obj2);
            case 1:
                return invokeInternal1(obj, obj2);
            case 2:
                return invokeInternal2(obj, obj2);
            case 3:
                return invokeInternal3(obj, obj2);
            case 4:
                return invokeInternal4(obj, obj2);
            case 5:
                return invokeInternal5(obj, obj2);
            case 6:
                return invokeInternal6(obj, obj2);
            case 7:
                return invokeInternal7(obj, obj2);
            case 8:
                return invokeInternal8(obj, obj2);
            case 9:
                return invokeInternal9(obj, obj2);
            case 10:
                return invokeInternal10(obj, obj2);
            case 11:
                return invokeInternal11(obj, obj2);
            case 12:
                return invokeInternal12(obj, obj2);
            case 13:
                return invokeInternal13(obj, obj2);
            case 14:
                return invokeInternal14(obj, obj2);
            case 15:
                return invokeInternal15(obj, obj2);
            case 16:
                return invokeInternal16(obj, obj2);
            case 17:
                return invokeInternal17(obj, obj2);
            case 18:
                return invokeInternal18(obj, obj2);
            case 19:
                return invokeInternal19(obj, obj2);
            case 20:
                return invokeInternal20(obj, obj2);
            case 21:
                return invokeInternal21(obj, obj2);
            case 22:
                return invokeInternal22(obj, obj2);
            case 23:
                return invokeInternal23(obj, obj2);
            case 24:
                return invokeInternal24(obj, obj2);
            case 25:
                return invokeInternal25(obj, obj2);
            case 26:
                return invokeInternal26(obj, obj2);
            case 27:
                return invokeInternal27(obj, obj2);
            case 28:
                return invokeInternal28(obj, obj2);
            default:
                return invokeInternal29(obj, obj2);
        }
    }
}
