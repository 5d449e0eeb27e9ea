/*
 * An abstract base that keeps a single value reference fixed at construction.
 */
package tech.talvodor.core;

public abstract class ValueHolder {
   public final Object value;

   public ValueHolder(Object value) {
      this.value = value;
   }
}
