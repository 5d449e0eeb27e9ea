/*
 * A two-argument suspend block that runs a ClickHandler2 on a receiver, with $kind choosing how
 * the receiver is read. invoke calls create to get a fresh instance that holds the receiver and
 * completion, then runs invokeSuspend on it with UnitValue.INSTANCE. Kinds 0 and 1 behave the same
 * way. Any other kind takes the CustomDataHolder path.
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class ContinuationBlock extends SuspendLambda implements Function2 {
    /**
     * Set only by create; invokeSuspend casts it according to $kind.
     */
    public Object $this$scoped;
    public final ClickHandler2 $block;

    public final byte $kind;

    public ContinuationBlock(Continuation completion, ClickHandler2 block, byte kind) {
        super(2, completion);
        $kind = kind;
        $block = block;
    }

    @NotNull
    @Override
    public final Continuation create(Object value, @NotNull Continuation completion) {
        switch($kind){
            case 0: {
                ContinuationBlock cont = new ContinuationBlock(completion, $block, (byte) 0);
                cont.$this$scoped = value;
                return cont;
            }
            case 1: {
                ContinuationBlock cont = new ContinuationBlock(completion, $block, (byte) 1);
                cont.$this$scoped = value;
                return cont;
            }
            default: {
                // The two-argument constructor forces kind 2, so copies made from any kind other
                // than 0 or 1 become kind 2.
                ContinuationBlock cont = new ContinuationBlock($block, completion);
                cont.$this$scoped = value;
                return cont;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        Object suspDel = null;
        switch($kind){
            case 0: {
                // The first argument must be a ScopedReceiver for kinds 0 and 1, and a
                // CustomDataHolder otherwise, or the cast throws ClassCastException.
                suspDel = create((ScopedReceiver)value, (Continuation)value2);
                UnitValue unit = UnitValue.INSTANCE;
                return ((ContinuationBlock) suspDel).invokeSuspend(unit);
            }
            case 1: {
                suspDel = create((ScopedReceiver)value, (Continuation)value2);
                UnitValue unit = UnitValue.INSTANCE;
                return ((ContinuationBlock) suspDel).invokeSuspend(unit);
            }
            default: {
                suspDel = create((CustomDataHolder)value, (Continuation)value2);
                UnitValue unit = UnitValue.INSTANCE;
                return ((ContinuationBlock) suspDel).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        switch($kind){
            case 0: {
                // Runs before the block, so a failed result passed in stops the call before $block
                // is invoked.
                ConfigFlag.checkResult(value);
                ScopedReceiver scope = (ScopedReceiver) $this$scoped;
                // The stored receiver must actually be a ScopedReceiverImpl; the block gets its
                // getValue result, and whatever the block returns is returned unchanged.
                Object result = $block.invoke(((ScopedReceiverImpl)scope).getValue());
                return result;
            }
            case 1: {
                ConfigFlag.checkResult(value);
                ScopedReceiver scope = (ScopedReceiver) $this$scoped;
                Object result = $block.invoke(((ScopedReceiverImpl)scope).getValue());
                return result;
            }
            default: {
                ConfigFlag.checkResult(value);
                // In this path the block's return value is dropped and UnitValue.INSTANCE is
                // returned.
                $block.invoke((CustomDataHolder) $this$scoped);
                return UnitValue.INSTANCE;
            }
        }
    }

    public ContinuationBlock(ClickHandler2 block, Continuation completion) {
        super(2, completion);
        $kind = 2;
        $block = block;
    }
}
