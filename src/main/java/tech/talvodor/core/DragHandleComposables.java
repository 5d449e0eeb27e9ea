/*
 * Emits a Compose drag handle: a box node whose single child is a tooltip box, with the localized
 * drag handle description passed to the tooltip through a Label. The caller's composable lambda
 * goes both to the tooltip box and, together with n, to the invoker registered when the restart
 * group ends.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.obvizo.jandroid.R;

public abstract class DragHandleComposables {
  public static final TweenAnimation animationSpec = AppUtils.createWithDefaults(300, 2, Easings.standard);

  public static final void DragHandle(ComposableLambdaImpl composableLambdaImpl, Composer composer, int n) {
    var composer2 = composer.r(1033612924);
    // The first argument is bit 0 of n, and the second is false only when the bits 0x13 of n equal
    // 18 exactly: for n = 18 it is false, for n = 19 it is true.
    if (composer2.H(n & 1, (n & 0x13) != 18)) {
      var stringResource = ListHelpers.getString(composer2, R.string.m3c_bottom_sheet_drag_handle_description);
      var colors = Alignments.centerHorizontally;
      Modifiers modifiers = new Modifiers(colors);
      var alignment = BoxPolicies.measurePolicy(Alignments.topStart, false);
      var n2 = composer2.K();
      var compositionLocalMap = composer2.D();
      var materializeModifier = ModifierMaterializer.materialize(composer2, modifiers);
      var composeState = ComposeState.nodeFactory;
      if (composer2.w() == null) {
        ComposablesKt.a();
        // If the preceding call returns, throw null raises a NullPointerException, so the node
        // below is never set up in that case.
        throw null;
      }
      composer2.t();
      if (composer2.m()) composer2.n(composeState);
      else composer2.F();
      // The measure policy, composition locals, key hash and modifier are applied in this order to
      // the current node.
      Updater.c(composer2, alignment, ComposeState.setMeasurePolicy);
      Updater.c(composer2, compositionLocalMap, ComposeState.setCompositionLocals);
      var composeState2 = ComposeState.setKeyHash;
      // The key hash step is skipped only when m() is false and g() already equals n2.
      if (composer2.m() || !StringUtils.areEqual(composer2.g(), n2)) {
        CrashReporter.applyKeyHash(n2, composer2, n2, composeState2);
      }
      Updater.c(composer2, materializeModifier, ComposeState.setModifier);

      var label = new Label(stringResource, (byte) 1);
      var composableLambda = ComposableLambdaKt.b(2059851063, true, label, composer2);
      TooltipComposables.tooltipBox(Theme.rememberPositionProvider(composer2), composableLambda,
          TooltipComposables.rememberState(composer2), null, false, composableLambdaImpl, composer2, 100663344, 248);

      composer2.P();
    } else {
      composer2.y();
    }
    var endRestartGroup = composer2.x();
    if (endRestartGroup != null) {
      // The invoker captures the same lambda and the same n, and it is registered only when x()
      // returned a non-null scope.
      ComposableLambdaInvoker composableLambdaInvoker = new ComposableLambdaInvoker(composableLambdaImpl, n, (byte) 1);
      endRestartGroup.a(composableLambdaInvoker);
    }
  }
}
