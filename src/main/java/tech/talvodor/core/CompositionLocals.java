/*
 * Holds one shared DynamicProvidableCompositionLocal whose default value comes from a
 * DefaultValueFactory of kind 1.
 */
package tech.talvodor.core;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public abstract class CompositionLocals {
   public static final DynamicProvidableCompositionLocal local;

   static {
      DefaultValueFactory factory = new DefaultValueFactory((byte) 1);
      local = new DynamicProvidableCompositionLocal<>(factory);
   }
}
