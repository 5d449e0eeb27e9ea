/*
 * Computes values for an enter/exit animation, with one function per variant: 0 and 2 return the
 * fade and scale animation spec for a transition between states, while 1 and 3 return the alpha
 * and scale target for a single state. The enter style is used for the PreEnter to Visible
 * transition and for ordinal 0, the exit style for Visible to PostExit and for ordinal 2. Anything
 * else, or a style without a fade or scale, falls back to Defaults2.defaultSpec or a target of
 * 1.0.
 */
package tech.talvodor.core;

public final class TransitionValueFunction extends LambdaBase implements ClickHandler2 {
   public final byte variant;
   public final EnterStyle enterStyle;
   public final ExitStyle exitStyle;

   public TransitionValueFunction(EnterStyle enterStyle, ExitStyle exitStyle, byte variant) {
      super(1);
      this.variant = variant;
      this.enterStyle = enterStyle;
      this.exitStyle = exitStyle;
   }

   @Override
   public final Object invoke(Object value) {
      byte variant = this.variant;
      TransitionState postExit = TransitionState.PostExit;
      TransitionState visible = TransitionState.Visible;
      TransitionState preEnter = TransitionState.PreEnter;
      Float result = null;
      // 1.0 is the target for ordinal 1 and whenever the matching style lacks a fade or scale.
      float target = 1.0F;
      EnterStyle enterStyle = this.enterStyle;
      ExitStyle exitStyle = this.exitStyle;
      switch (variant) {
         case 0: {
            // Fade animation spec for the current phase
            TransitionTarget transition = (TransitionTarget) value;
            MotionSpec spec;
            // A missing fade and a fade whose spec is null both fall back to
            // Defaults2.defaultSpec.
            if (transition.matches(preEnter, visible)) {
               FadeSpec fade = enterStyle.data.fade;
               if (fade != null) {
                  spec = fade.spec;
                  if (spec != null) {
                     return spec;
                  }
               }
               spec = Defaults2.defaultSpec;
            } else if (transition.matches(visible, postExit)) {
               FadeSpec fade = exitStyle.data.fade;
               if (fade != null) {
                  spec = fade.spec;
                  if (spec != null) {
                     return spec;
                  }
               }
               spec = Defaults2.defaultSpec;
            } else {
               spec = Defaults2.defaultSpec;
            }
            return spec;
         }
         case 1: {
            // Alpha target per state
            int ordinal = ((TransitionState) value).ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     // Any ordinal above 2 calls Logger2.unexpectedBranch and returns null rather
                     // than a Float.
                     Logger2.unexpectedBranch();
                     return result;
                  }
                  FadeSpec fade = exitStyle.data.fade;
                  if (fade != null) {
                     target = fade.alpha;
                  }
               }
            } else {
               FadeSpec fade = enterStyle.data.fade;
               // For example, an enter fade with alpha 0 makes ordinal 0 return 0.0.
               if (fade != null) {
                  target = fade.alpha;
               }
            }
            result = target;
            return result;
         }
         case 2: {
            // Scale animation spec for the current phase
            TransitionTarget transition = (TransitionTarget) value;
            Object spec;
            if (transition.matches(preEnter, visible)) {
               Scale2 scale = enterStyle.data.scale;
               // Unlike the fade branch, a present scale returns its spec as is, with no null
               // check on that spec.
               spec = scale != null ? scale.spec : Defaults2.defaultSpec;
            } else if (transition.matches(visible, postExit)) {
               Scale2 scale = exitStyle.data.scale;
               spec = scale != null ? scale.spec : Defaults2.defaultSpec;
            } else {
               spec = Defaults2.defaultSpec;
            }
            return spec;
         }
         default: {
            // Scale target per state: 0.92 when a scale is configured
            int ordinal = ((TransitionState) value).ordinal();
            // The target is a fixed 0.92 whenever the style has a scale, whatever that scale
            // holds: ordinal 2 with an exit scale gives 0.92, and without one it gives 1.0.
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     Logger2.unexpectedBranch();
                     return result;
                  }
                  if (exitStyle.data.scale != null) {
                     target = 0.92F;
                  }
               }
            } else if (enterStyle.data.scale != null) {
               target = 0.92F;
            }
            result = target;
            return result;
         }
      }
   }
}
