/*
 * Base for an indexed sequence of floats that subclasses read, write and clear, with a default
 * rank of 1.
 */
package tech.talvodor.core;

public abstract class FloatSequence {
   public int getRank() {
      return 1;
   }

   public abstract float getValue(int index);

   /**
    * Unless overridden, returns a new constant sequence holding 0.0.
    */
   public FloatSequence createNew() {
      return new ConstantFloatSequence(0.0F);
   }

   public abstract void clear();

   public abstract void setValue(int index, float value);
}
