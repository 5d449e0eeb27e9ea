/*
 * Continuation that re-enters AsyncOperation.execute: invokeSuspend stores the result and sets the
 * sign bit of label, so label 1 becomes 0x80000001, then calls execute with itself.
 */
package tech.talvodor.core;

import tech.talvodor.core.gf1;

public final class ResumeContinuation extends gf1 {
   public Object L$0;
   public long J$0;
   public int label;
   public final AsyncOperation owner;
   public Object result;

   public ResumeContinuation(AsyncOperation owner, gf1 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
