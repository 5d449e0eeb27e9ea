/*
 * Provides a shared empty layout result, built once when the class loads from an empty item list
 * and vertical orientation, plus a composable helper that restores a ValueHolder through
 * ValueHolder.SAVER.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;

public abstract class ComposeDefaults {
   public static final LayoutResult EMPTY_LAYOUT_RESULT;

   static {
      MeasureCallback callback = new MeasureCallback((byte) 1);
      CoroutineScopeRef scope = Scopes.create(EmptyContext.INSTANCE);
      DensityInfo density = Densities.unit();
      long constraints = ConstraintValues.of(0, 0, 15);
      EMPTY_LAYOUT_RESULT = new LayoutResult(null, 0, false, 0.0F, callback, 0.0F, false, scope, density, constraints,
              EmptyItemList.INSTANCE, 0, 0, 0, LayoutOrientation.Vertical, 0, 0);
   }

   public static final ValueHolder rememberSavedState(int initialValue, Composer composer, int mask) {
      // When bit 0 of mask is set, the passed initialValue is ignored and 0 is used instead.
      if ((mask & 1) != 0) {
         initialValue = 0;
      }

      Object[] inputs = new Object[0];
      SaverKt$Saver$1 saver = ValueHolder.SAVER;
      // Using | rather than || makes both composer.i calls run every time.
      boolean changed = composer.i(initialValue) | composer.i(0);
      Object initializer = composer.g();
      // A new SaverInitializer is built and passed to composer.J only when changed is true or
      // composer.g returned Composer.Companion.a; otherwise the object from composer.g is reused.
      if (changed || initializer == Composer.Companion.a) {
         initializer = new SaverInitializer(initialValue, (byte)1);
         composer.J(initializer);
      }

      return (ValueHolder) RememberSaveableKt.d(inputs, saver, (DerivedState) initializer, composer, 0);
   }
}
