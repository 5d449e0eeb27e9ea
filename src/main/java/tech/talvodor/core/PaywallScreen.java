/*
 * Renders a paywall widget with Jetpack Compose. PaywallContent reads the paywall response and
 * access context from composition locals and keeps the current widget name and a visibility flag
 * in MutableState; the widget name is seeded from the response action. It starts a
 * WidgetDisplayedEffect and an AlternativeWidgetSwitch effect and shows PaywallBody through
 * animated visibility. PaywallBody lays out a full-width row holding an optional coloured line and
 * a padded box, and provides a VisibilitySetter over the same visibility state through
 * localActions. PaywallTypeContent picks a header from the widget name, and PaywallFooter hands
 * page and offer settings to BrandComposables.PaywallContent.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import tech.talvodor.access.AccessConfig;
import tech.talvodor.access.AccessStyles;
import tech.talvodor.access.network.responses.PaywallResponse;

public abstract class PaywallScreen {
   public static final void PaywallContent(ComposeModifier modifier, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.r(608480484);
      // Bit 0 of defaults means the caller omitted modifier; in that case it is later replaced by
      // ComposeModifierCompanion.INSTANCE.
      int defaultModifier = defaults & 1;
      int dirty;
      ComposeModifier currentModifier;
      // An omitted modifier forces bits 1–2 of dirty to 6. If changed leaves those bits at 0, the
      // result of R(modifier) picks 4 or 2, so changed = 0 gives dirty 4 or 2. Any other changed
      // value is kept as is.
      if (defaultModifier != 0) {
         dirty = changed | 6;
         currentModifier = modifier;
      } else if ((changed & 6) == 0) {
         currentModifier = modifier;
         dirty = (restartComposer.R(modifier) ? 4 : 2) | changed;
      } else {
         currentModifier = modifier;
         dirty = changed;
      }

      // With changed = 0 and R returning false, dirty is 2, so the second argument passed to H is
      // false.
      if (restartComposer.H(dirty & 1, (dirty & 3) != 2)) {
         ComposeModifier emptyModifier = ComposeModifierCompanion.INSTANCE;
         if (defaultModifier != 0) {
            currentModifier = emptyModifier;
         }

         // Both lookups are cast and dereferenced at once, so a null from either throws
         // NullPointerException here or at context.page.
         PaywallResponse response = ((PaywallData)restartComposer.z(CompositionLocals2.localPaywall)).response;
         AccessContext context = (AccessContext)restartComposer.z(CompositionLocals2.localContext);
         Page page = context.page;
         AccessConfig config;
         // A missing page leaves config and styles null. The null config still keys the switch
         // effect, and null styles skip the coloured line in PaywallBody.
         if (page != null) {
            config = page.config;
         } else {
            config = null;
         }

         AccessStyles styles = page != null ? page.styles : null;
         Object remembered = restartComposer.g();
         Object empty = Composer.Companion.a;
         // Each g/J pair builds its object only when g returns Composer.Companion.a and then hands
         // it to J; otherwise the object g returned is reused. The widget name starts as the
         // response action, and visibility starts as true.
         if (remembered == empty) {
            remembered = SnapshotStateKt.f(response.getAction());
            restartComposer.J(remembered);
         }

         MutableState widgetState = (MutableState)remembered;
         Object rememberedVisible = restartComposer.g();
         if (rememberedVisible == empty) {
            rememberedVisible = SnapshotStateKt.f(Boolean.TRUE);
            restartComposer.J(rememberedVisible);
         }

         MutableState visibleState = (MutableState)rememberedVisible;
         // Advanced styles from the response are merged onto a WidgetStyles built from null
         // arguments.
         WidgetStyles widgetStyles = StyleMerger.merge(new WidgetStyles(null, null, null, null, null, null, 63, null), response.getStyles().getAdvanced());
         Page currentPage = context.page;
         if (currentPage != null) {
            AccessLogger logger = currentPage.logger;
            if (logger != null) {
               // Logging happens only when both the page and its logger exist, and the message
               // reads the widget state rather than the response action.
               logger.logDebug("Displaying widget: " + (String)widgetState.getValue());
            }
         }

         // The non-short-circuit | makes both l calls run on every pass, even when the first
         // returns true. A true result, or the first pass, rebuilds the display effect for the
         // current context and response.
         boolean inputsChanged = restartComposer.l(context) | restartComposer.l(response);
         Object rememberedEffect = restartComposer.g();
         if (inputsChanged || rememberedEffect == empty) {
            rememberedEffect = new WidgetDisplayedEffect(context, response, null);
            restartComposer.J(rememberedEffect);
         }

         SuspendBlock displayEffect = (SuspendBlock)rememberedEffect;
         // This effect is keyed on the constant UnitValue.INSTANCE, while the switch effect below
         // is keyed on the current visibility value.
         EffectsKt.d(restartComposer, UnitValue.INSTANCE, displayEffect);
         Boolean visible = (Boolean)visibleState.getValue();
         // getClass() dereferences the boxed flag, so a null in the state throws
         // NullPointerException.
         visible.getClass();
         boolean configChanged = restartComposer.l(config);
         Object rememberedSwitch = restartComposer.g();
         if (configChanged || rememberedSwitch == empty) {
            rememberedSwitch = new AlternativeWidgetSwitch(config, visibleState, widgetState, null);
            restartComposer.J(rememberedSwitch);
         }

         EffectsKt.d(restartComposer, visible, (SuspendBlock)rememberedSwitch);
         ComposeModifier contentModifier;
         // Without a logo, the fourth padding value becomes 40 instead of 0; PaywallBody appends
         // this modifier to its box.
         if (response.getHasLogo()) {
            contentModifier = Preconditions.padding(emptyModifier, 0.0F, 0.0F, 0.0F, 0.0F, 7);
         } else {
            contentModifier = Preconditions.padding(emptyModifier, 0.0F, 0.0F, 0.0F, 40.0F, 7);
         }

         boolean isVisible = (Boolean)visibleState.getValue();
         // Entering combines a fade with an expand, both built from createWithDefaults(220, 6,
         // null); exiting is a fade built from createWithDefaults(90, 6, null).
         EnterStyle enter = Defaults2.fade(AppUtils.createWithDefaults(220, 6, null), 2).combine(Defaults2.expand(AppUtils.createWithDefaults(220, 6, null)));
         ExitStyle exit = Defaults2.fadeExit(AppUtils.createWithDefaults(90, 6, null), 2);
         // currentModifier needs this copy because it is reassigned, and a Java lambda can capture
         // only effectively final locals.
         ComposeModifier finalModifier = currentModifier;
         MutableState finalVisibleState = visibleState;
         AccessConfig finalConfig = config;
         BoolUtils.animatedVisibility(isVisible, null, enter, exit, null,
               ComposableLambdaKt.b(65977276, true,
               (ComposableBlock)(scope, innerComposer, innerChanged) -> PaywallBody(styles, finalModifier, contentModifier, finalVisibleState, finalConfig, context, widgetStyles, response, widgetState, (VisibilityScope)scope,
               (Composer)innerComposer, ((Integer)innerChanged).intValue()), restartComposer), restartComposer, 199680, 18);
         currentModifier = finalModifier;
      } else {
         restartComposer.y();
      }

      ScopeUpdateScope updateScope = restartComposer.x();
      if (updateScope != null) {
         // The restart lambda receives currentModifier, which is the empty modifier when the
         // caller omitted one, along with the original changed and defaults.
         updateScope.a(new RestartLambda(currentModifier, changed, defaults, (byte)4));
      }
   }

   /**
    * Sets bit 0 of changed before passing it through RecomposeScopeImplKt.a; for example, changed
    * = 6 becomes 7.
    */
   public static final UnitValue PaywallContentAt(ComposeModifier modifier, int changed, int defaults, Composer composer, int force) {
      PaywallContent(modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
      return UnitValue.INSTANCE;
   }

   public static final UnitValue PaywallBody(AccessStyles styles, ComposeModifier modifier, ComposeModifier contentModifier, MutableState visibleState, AccessConfig config, AccessContext context, WidgetStyles widgetStyles, PaywallResponse response, MutableState widgetState, VisibilityScope scope, Composer composer, int changed) {
      // Throws NullPointerException for a null scope; nothing else here reads it.
      scope.getClass();
      // The row fills the width, takes the minimum intrinsic height and is painted with
      // Colors.surface in the default shape.
      ComposeModifier rowModifier = BackgroundModifiers.background(IntrinsicModifiers.height(SizeModifiers.fillWidth(ComposeModifierCompanion.INSTANCE, 1.0F), IntrinsicSizeKind.Min), Colors.surface, Shapes.defaultShape);
      RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.horizontalStart, Alignments.rowAlignment, composer, 0);
      int keyHash = Long.hashCode(composer.A());
      PersistentCompositionLocalMap locals = composer.D();
      ComposeModifier materialized = HttpCalls.materialize(composer, rowModifier);
      ThemeDefaults defaults = ThemeRegistry.current;
      defaults.getClass();
      NodeFactory factory = ThemeDefaults.defaultStyle;
      // If w() returns null, ComposablesKt.a() runs, and should it return, throw null raises
      // NullPointerException, so no node is emitted.
      if (composer.w() == null) {
         ComposablesKt.a();
         throw null;
      }

      composer.t();
      if (composer.m()) {
         composer.n(factory);
      } else {
         composer.F();
      }

      // Measure policy, locals, materialized modifier and key hash are applied to the row node
      // here; the box below repeats the same sequence with its own policy and key hash.
      LayoutNodeInit.init(defaults, composer, rowPolicy, composer, locals);
      Updater.c(composer, materialized, CompositeKeyUpdater.create(defaults, composer, keyHash, composer));
      // The 6.0 separator is drawn only when page styles exist, coloured by parsing the string
      // stored under skinColor.
      if (styles != null) {
         Separators.line(SizeModifiers.fullWidth, 6.0F, ColorParser.parse((String)styles.get("skinColor")), composer, 54, 0);
      }
      // The caller's modifier gets 20 on three padding sides and 0 on the fourth, and
      // contentModifier is then chained after it.
      ComposeModifier boxModifier = Preconditions.padding(modifier, 20.0F, 20.0F, 20.0F, 0.0F, 8).then(contentModifier);
      BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.boxAlignment, false);
      int boxKeyHash = Long.hashCode(composer.A());
      PersistentCompositionLocalMap boxLocals = composer.D();
      ComposeModifier boxMaterialized = HttpCalls.materialize(composer, boxModifier);
      if (composer.w() == null) {
         ComposablesKt.a();
         throw null;
      }

      composer.t();
      if (composer.m()) {
         composer.n(factory);
      } else {
         composer.F();
      }

      LayoutNodeInit.init(defaults, composer, boxPolicy, composer, boxLocals);
      Updater.c(composer, boxMaterialized, CompositeKeyUpdater.create(defaults, composer, boxKeyHash, composer));
      ProvidableCompositionLocal actionLocal = CompositionLocals2.localActions;
      // The VisibilitySetter wraps the same visibleState object that PaywallContent reads for
      // animated visibility, and is created only on the first pass through this slot.
      Object remembered = composer.g();
      if (remembered == Composer.Companion.a) {
         remembered = new VisibilitySetter(visibleState);
         composer.J(remembered);
      }

      ActionHandler2 handler = (ActionHandler2)(StateHolder)remembered;
      // The nested ComposableContent gets config, context, styles, response and widget state, and
      // runs with the handler provided under localActions.
      CompositionLocalKt.a(actionLocal.b(new ActionHandlerHolder(handler)),
            ComposableLambdaKt.b(-163571738, true, new ComposableContent(config, context, widgetStyles, response, widgetState, (byte)2), composer),
            composer, 56);
      // One P call for each node opened above: first the box, then the row.
      composer.P();
      composer.P();
      return UnitValue.INSTANCE;
   }

   public static final UnitValue PaywallTypeContent(PaywallResponse response, MutableState widgetState, Composer composer, int changed) {
      if (composer.H(changed & 1, (changed & 3) != 2)) {
         ComposeModifier modifier = SizeModifiers.fillWidth(ComposeModifierCompanion.INSTANCE, 1.0F);
         ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.verticalTop, Alignments.columnAlignment, composer, 0);
         int keyHash = Long.hashCode(composer.A());
         PersistentCompositionLocalMap locals = composer.D();
         ComposeModifier materialized = HttpCalls.materialize(composer, modifier);
         ThemeDefaults defaults = ThemeRegistry.current;
         defaults.getClass();
         NodeFactory factory = ThemeDefaults.defaultStyle;
         if (composer.w() == null) {
            ComposablesKt.a();
            throw null;
         }

         composer.t();
         if (composer.m()) {
            composer.n(factory);
         } else {
            composer.F();
         }

         LayoutNodeInit.init(defaults, composer, columnPolicy, composer, locals);
         Updater.c(composer, materialized, CompositeKeyUpdater.create(defaults, composer, keyHash, composer));
         String widget = (String)widgetState.getValue();
         // Picks the widget for the current action; unknown or missing actions fall back to the subscription widget
         selected: {
            fallback: {
               if (widget != null) {
                  // Cases with their own header leave through break selected and skip both logo
                  // calls, so "gift" shows only GiftScreens.BrandHeader. The restriction, none and
                  // subscription cases break only the switch and reach the SubscriptionLogo group
                  // keyed 439066311. An unknown name reaches the group keyed 439071783.
                  switch (widget) {
                     case "restriction":
                        break;
                     case "question":
                        composer.S(439061027);
                        PaywallQuestions.renderHeader(null, composer, 0, 1);
                        composer.I();
                        break selected;
                     case "form":
                        composer.S(439070079);
                        PaywallComposables2.Header(null, composer, 0, 1);
                        composer.I();
                        break selected;
                     case "gift":
                        composer.S(439059135);
                        GiftScreens.BrandHeader(null, composer, 0, 1);
                        composer.I();
                        break selected;
                     case "link":
                        composer.S(439068319);
                        PaywallLinkKt.BrandHeader(null, composer, 0, 1);
                        composer.I();
                        break selected;
                     case "none":
                        break;
                     // pass and newsletter render the same brand logo under the same group key.
                     case "pass":
                        composer.S(439063365);
                        PaywallNewsletterUi.renderBrandLogo(null, composer, 0, 1);
                        composer.I();
                        break selected;
                     case "subscription":
                        break;
                     case "newsletter":
                        composer.S(439063365);
                        PaywallNewsletterUi.renderBrandLogo(null, composer, 0, 1);
                        composer.I();
                        break selected;
                     default:
                        break fallback;
                  }

                  composer.S(439066311);
                  SubscriptionContent.SubscriptionLogo(null, composer, 0, 1);
                  composer.I();
                  break selected;
               }
            }

            composer.S(439071783);
            SubscriptionContent.SubscriptionLogo(null, composer, 0, 1);
            composer.I();
         }

         // The single I() after this if/else pairs with whichever S call ran, keeping both
         // branches balanced.
         if (response.getHasLogo()) {
            composer.S(726429376);
            BrandLogo.render(null, composer, 0, 1);
         } else {
            composer.S(721017551);
         }

         composer.I();
         // Pairs with the column node opened above.
         composer.P();
      } else {
         composer.y();
      }

      return UnitValue.INSTANCE;
   }

   public static final UnitValue PaywallFooter(AccessConfig config, AccessContext context, WidgetStyles widgetStyles, PaywallResponse response, MutableState widgetState, Composer composer, int changed) {
      if (composer.H(changed & 1, (changed & 3) != 2)) {
         // Every page-derived argument becomes null when the context has no page.
         // context.offerConfig is passed either way, and the nested ComposeLambda carries the
         // response and widget state.
         Page page = context.page;
         BrandComposables.PaywallContent(config, page != null ? page.label : null, page != null ? page.title : null, page != null ? page.logger : null, page != null ? page.loginConfig : null,
               null, null, context.offerConfig, null, widgetStyles,
               ComposableLambdaKt.b(-1774642819, true, new ComposeLambda(response, widgetState, (byte)13), composer), composer, 0,
               6, 352);
      } else {
         composer.y();
      }

      return UnitValue.INSTANCE;
   }
}
