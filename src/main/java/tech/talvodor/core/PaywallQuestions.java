/*
 * Builds the Compose UI of a paywall question screen: a title, a description, the question text
 * with one bordered button per answer, and a subscribe section whose links follow login and
 * subscription state. renderContent and renderHeader stack these pieces in a column.
 * renderQuestions reads PaywallContext, FormCallback and PaywallViewState from composition locals,
 * and tapping an answer runs onAnswerSelected, which sets a remembered flag, records the answer
 * and launches its submission on a remembered coroutine scope. Each composable follows the Compose
 * restart-group protocol: caller change bits decide skipping, a bit mask selects defaults, and the
 * UnitValue wrappers re-run a composable with bit 0 of its flags set.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import tech.talvodor.access.PaywallEvents;
import tech.talvodor.access.network.responses.PaywallQuestion;
import tech.talvodor.access.network.responses.PaywallResponse;

public abstract class PaywallQuestions {
  /**
   * Emits the question text and one answer button per entry of the question's answers, inside a
   * spaced column within the caller's modifier. In changed, bits 1-3 describe the modifier (2
   * same, 4 different, 6 static) and bits 4-6 describe the style (16, 32, 48); in changed1, bit 1
   * and bit 2 mean the modifier and the style were left to their defaults.
   */
  public static final void renderQuestions(ComposeModifier modifier, ComposeTextStyle style, Composer composer, final int changed, final int changed1) {
    ComposeModifier composeModifier;
    Composer composer2 = composer.startRestartGroup(-45010314);
    int changed2 = changed;
    // A defaulted modifier is marked 6 so it is never compared; it is replaced by the companion
    // instance further down.
    if ((changed1 & 1) != 0) {
      changed2 |= 6;
      composeModifier = modifier;
    } else if ((changed & 6) == 0) {
      composeModifier = modifier;
      changed2 |= composer2.changed(composeModifier) ? 4 : 2;
    } else {
      composeModifier = modifier;
    }
    if ((changed & 48) == 0) {
      // A defaulted style counts as unchanged (16) here; otherwise 32 means it differs from the
      // previous composition and 16 that it matches.
      changed2 |= (changed1 & 2) != 0 ? 16 : composer2.changed(style) ? 32 : 16;
    }
    // The second argument is false only when both parameters are known unchanged and bit 0 is
    // clear, i.e. (changed2 & 19) == 18, e.g. 2 | 16 = 18; in that case the whole body is skipped.
    if (composer2.H(changed2 & 1, (changed2 & 19) != 18)) {
      composer2.startDefaults();
      // On a forced restart (bit 0 set) with still-valid defaults, the defaults group is skipped
      // and the earlier default values already held in the arguments stand; the style bits are
      // still cleared with -113, which is ~112.
      if ((changed & 1) != 0 && !composer2.getDefaultsInvalid()) {
        composer2.skipToGroupEnd();
        if ((changed1 & 2) != 0) {
          changed2 &= -113;
        }
      } else {
        // First run or invalid defaults: for each argument marked in changed1, fill in the
        // companion modifier or ComposeTextStyle.DEFAULT, and drop the style's change bits because
        // the substituted value was never compared.
        if ((changed1 & 1) != 0) {
          composeModifier = ComposeModifierCompanion.INSTANCE;
        }
        if ((changed1 & 2) != 0) {
          changed2 &= -113;
          style = ComposeTextStyle.DEFAULT;
        }
      }
      composer2.endDefaults();
      // The response, tracker, form callback and page come from composition locals, not
      // parameters, so they are whatever an ancestor provided for these locals.
      PaywallContext localData = (PaywallContext) composer2.consume(CompositionLocals2.localPaywallContext);
      PaywallResponse response = localData.response;
      final PaywallTracker tracker = localData.tracker;
      final FormCallback formCallback = (FormCallback) composer2.consume(CompositionLocals2.localFormCallback);
      final PaywallViewState viewState = (PaywallViewState) composer2.consume(CompositionLocals2.localViewState);
      final Page page = viewState.page;
      // Stored in the slot table on first composition and read back later, so every recomposition
      // reuses the same UiCoroutineScope; the two remembered values are matched by position, so
      // their order must stay fixed.
      Object rememberedValue = composer2.rememberedValue();
      Object empty = Composer.Companion.getEmpty();
      if (rememberedValue == empty) {
        rememberedValue = EffectsKt.f(composer2);
        composer2.updateRememberedValue(rememberedValue);
      }
      final UiCoroutineScope coroutineScope = (UiCoroutineScope) rememberedValue;
      final PaywallQuestion question = response.getQuestion();
      // A remembered MutableState that starts false; every answer's click handler captures it, and
      // onAnswerSelected sets it true before submitting.
      Object rememberedValue2 = composer2.rememberedValue();
      if (rememberedValue2 == empty) {
        rememberedValue2 = SnapshotStateKt.f(false);
        composer2.updateRememberedValue(rememberedValue2);
      }
      final MutableState mutableState = (MutableState) rememberedValue2;
      HorizontalAlignment start = EdgeTreatment.start;
      // Outer column: children 16 apart and start-aligned, measured within the caller's
      // materialized modifier.
      ColumnMeasurePolicy columnMeasurePolicy = ColumnPolicies.createPolicy(new SpacedArrangement(16.0f, true, new SaverFunction((byte) 0)), start, composer2, 6);
      int hashCode = Long.hashCode(composer2.A());
      PersistentCompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
      ComposeModifier modifierMaterialize = ComposeModifiers.materialize(composer2, composeModifier);
      NodeFactories nodeFactories = ComposeNode.Companion;
      ComposableFunction0 constructor = NodeFactories.constructor;
      // Emitting a layout node: with no applier the composer cannot build nodes and invalidApplier
      // reports it. Otherwise a new node is created while inserting, or the existing one is reused
      // on recomposition, and then the measure policy, composition locals and modifier are
      // applied.
      if (composer2.getApplier() == null) {
        ComposablesKt.invalidApplier();
        throw null;
      }
      composer2.startReusableNode();
      if (composer2.getInserting()) {
        composer2.createNode(constructor);
      } else {
        composer2.useNode();
      }
      NodeUpdaterLambdas.setup(nodeFactories, composer2, columnMeasurePolicy, composer2, currentCompositionLocalMap);
      Updater.c(composer2, modifierMaterialize, NodeSetters.createSetter(nodeFactories, composer2, hashCode, composer2));
      // A missing question or missing text shows as an empty string instead of failing.
      String text = question != null ? question.getText() : null;
      if (text == null) {
        text = "";
      }
      ComposeBrush brush = ComposeBrush.INSTANCE;
      // The flag argument forwards the style's change bits from this function's flags, shifted
      // into the position the Text call reads them from.
      ComposeStateLocals.Text(text, null, ((ThemeValues) composer2.consume(ThemeLocals.localTheme)).contentColor, 0L, null, brush, style, 0L, null, new ComposeTextAlign(3), 0L, 0, false, 0, 0, null, null, composer2, changed2 << 18 & 0x1c00000 | 0x180000, 0, 260922);
      // Inner column for the buttons, top-arranged with no extra spacing; it is nested in the
      // outer column and closed by the first of the two endNode calls.
      ColumnMeasurePolicy columnMeasurePolicy2 = ColumnPolicies.createPolicy(ArrangementDefaults.TOP, start, composer2, 0);
      int hashCode2 = Long.hashCode(composer2.A());
      PersistentCompositionLocalMap currentCompositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
      ComposeModifier modifierMaterialize2 = ComposeModifiers.materialize(composer2, ComposeModifierCompanion.INSTANCE);
      if (composer2.getApplier() == null) {
        ComposablesKt.invalidApplier();
        throw null;
      }
      composer2.startReusableNode();
      if (composer2.getInserting()) {
        composer2.createNode(constructor);
      } else {
        composer2.useNode();
      }
      NodeUpdaterLambdas.setup(nodeFactories, composer2, columnMeasurePolicy2, composer2, currentCompositionLocalMap2);
      Updater.c(composer2, modifierMaterialize2, NodeSetters.createSetter(nodeFactories, composer2, hashCode2, composer2));
      // With no question or no answer list, no buttons are emitted, but the inner column still
      // exists.
      Iterable answers = question != null ? question.getAnswers() : null;
      if (answers == null) {
        composer2.S(1332126648);
        composer2.I();
      } else {
        composer2.S(1332126649);
        int index = 0;
        for (Object item : answers) {
          int index2 = index + 1;
          // Checking index before use makes an int wrap past Integer.MAX_VALUE answers fail
          // instead of producing a negative group key.
          if (index < 0) {
            ListHelpers.throwIndexOverflow();
            throw null;
          }
          final String answer = (String) item;
          // Each button lives in a movable group keyed by its position, so its remembered click
          // handler stays tied to that slot.
          composer2.startMovableGroup(1200627220, index);
          // Full-width button with 6 of padding, a 1-wide border in ColorSet.borderColor and
          // rounded corners of radius 8.
          ComposeModifier composeModifier2 = Preconditions.padding(SizeModifiers.fillMaxWidth(ComposeModifierCompanion.INSTANCE, 1.0f), 6.0f);
          long borderColor = ColorSet.borderColor;
          BorderSpec border = new BorderSpec(1.0f, new SolidFill(borderColor));
          CornerShape shape = CornerShapes.rounded(8.0f);
          ButtonPadding contentPadding = AnswerButtonDefaults.contentPadding;
          AnswerButtonColors colors = AnswerButtonDefaults.buttonColors(ColorSet.containerColor, ColorTokens.textColor, 0L, composer2, 12);
          // True if any value the click lambda captures differs from the last composition; objects
          // are compared by identity through changedInstance, while formCallback and answer go
          // through changed.
          boolean changed3 = composer2.changedInstance(question) | composer2.changedInstance(page) | composer2.changedInstance(viewState)
              | composer2.changedInstance(coroutineScope) | composer2.changedInstance(tracker) | composer2.changed(formCallback)
              | composer2.changed(answer);
          Object clickHandler = composer2.rememberedValue();
          // The handler is rebuilt only on first composition or when a captured value changed;
          // otherwise the stored lambda is passed again, so the button receives the same instance.
          if (changed3 || clickHandler == empty) {
            clickHandler = (ActionHandler2) () -> onAnswerSelected(answer, question, page, viewState, coroutineScope, mutableState, tracker, formCallback);
            composer2.updateRememberedValue(clickHandler);
          }
          // The label is a remembered composable lambda that carries this answer and the style.
          ViewFinder.Button((ActionHandler2) clickHandler, composeModifier2, false, shape, colors, null, border, null,
              ComposableLambdaKt.rememberComposableLambda(-303630708, true, new ButtonLabelContent(answer, style, (byte) 4), composer2), composer2,
              806879280, 420);
          composer2.endMovableGroup();
          index = index2;
        }
        composer2.I();
      }
      // Closes the inner answers column first, then the outer column, in reverse of the order in
      // which the two nodes were started.
      composer2.endNode();
      composer2.endNode();
    } else {
      composer2.skipToGroupEnd();
    }
    // When the group can be restarted, the scope keeps the resolved modifier and style together
    // with the original flag words for the next run.
    ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.updateScope(new ContentRecomposeUpdate(composeModifier, style, changed, changed1, (byte) 2));
    }
  }

  /**
   * Stacks the title, description, answers and subscribe section in a centered column with 16
   * between children, handing the caller's style to each. Only bit 1 of i2 (modifier default) is
   * read and there is no defaults group, so the style is always taken as given.
   */
  public static final void renderContent(ComposeModifier composeModifier, ComposeTextStyle composeTextStyle, Composer $composer, final int i, final int i2) {
    Composer composerR = $composer.startRestartGroup(1116999213);
    int dirty = i;
    if ((i2 & 1) != 0) {
      dirty |= 6;
    } else if ((i & 6) == 0) {
      dirty |= composerR.changed(composeModifier) ? 4 : 2;
    }
    if ((i & 48) == 0) {
      dirty |= composerR.changed(composeTextStyle) ? 32 : 16;
    }
    if (!composerR.H(dirty & 1, (dirty & 19) != 18)) {
      composerR.skipToGroupEnd();
    }
    else {
      // A defaulted modifier becomes the companion instance, and the restart scope later receives
      // this resolved value.
      ComposeModifier composeModifier2 = (i2 & 1) != 0 ? ComposeModifierCompanion.INSTANCE : composeModifier;
      HorizontalAlignment centerHorizontally = EdgeTreatment.centerHorizontally;
      ColumnMeasurePolicy columnMeasurePolicyCreatePolicy = ColumnPolicies.createPolicy(new SpacedArrangement(16.0f, true, new SaverFunction((byte) 0)), centerHorizontally, composerR, 54);
      int iHashCode = Long.hashCode(composerR.A());
      PersistentCompositionLocalMap persistentCompositionLocalMapD = composerR.getCurrentCompositionLocalMap();
      ComposeModifier modifierMaterialize = ComposeModifiers.materialize(composerR, composeModifier2);
      NodeFactories nodeFactories = ComposeNode.Companion;
      ComposableFunction0 constructor = NodeFactories.constructor;
      if (composerR.getApplier() == null) {
        ComposablesKt.invalidApplier();
        throw null;
      }
      composerR.startReusableNode();
      if (composerR.getInserting()) {
        composerR.createNode(constructor);
      } else {
        composerR.useNode();
      }
      NodeUpdaterLambdas.setup(nodeFactories, composerR, columnMeasurePolicyCreatePolicy, composerR, persistentCompositionLocalMapD);
      Updater.c(composerR, modifierMaterialize, NodeSetters.createSetter(nodeFactories, composerR, iHashCode, composerR));
      StaticProvidableCompositionLocal localConfig = ConfigLocals.localConfig;
      // Title and description start from the styles in localConfig, copied with composeTextStyle
      // passed into the copy; they use alignment value 3, and mask 1 defaults their modifier.
      renderTitle(null, ComposeShape.copy(((ConfigValues) composerR.consume(localConfig)).titleStyle, 0L, 0L, null, composeTextStyle, 0L, 0, 0L, null, 16777183), 3, composerR, 0, 1);
      renderQuestionDescription(null, ComposeShape.copy(((ConfigValues) composerR.consume(localConfig)).descriptionStyle, 0L, 0L, null, composeTextStyle, 0L, 0, 0L, null, 16777183), 3, composerR, 0, 1);
      ComposeModifier composeModifierPaddingValues = Preconditions.paddingValues(ComposeModifierCompanion.INSTANCE, 0.0f, 16.0f, 0.0f, 0.0f, 13);
      // Children get this function's style bits in their own style slot plus 6 for their constant
      // modifier, marking it static; e.g. a changed style gives 32 | 6 = 38 and an unchanged one
      // gives 16 | 6 = 22.
      int childChanged = dirty & 112 | 6;
      renderQuestions(composeModifierPaddingValues, composeTextStyle, composerR, childChanged, 0);
      renderSubscribeSection(SizeModifiers.fillMaxWidth(ComposeModifierCompanion.INSTANCE, 1.0f), composeTextStyle, composerR, childChanged, 0);
      composerR.endNode();
      // Keeps the resolved modifier so that the restart scope below re-runs with it.
      composeModifier = composeModifier2;
    }
    ScopeUpdateScope scopeX = composerR.endRestartGroup();
    if (scopeX != null) {
      scopeX.updateScope(new ContentRecomposeUpdate(composeModifier, composeTextStyle, i, i2, (byte) 1));
    }
  }

  /**
   * Shows the subscribe and decline controls, choosing them from the isLoggedIn, isSubscribed and
   * hasAccess values of PaywallViewState. Parameter flags and defaults work as in renderQuestions.
   */
  public static final void renderSubscribeSection(ComposeModifier composeModifier, ComposeTextStyle composeTextStyle, Composer $composer, final int i, final int i2) {
    ComposeModifier composeModifier2;
    Composer composerR = $composer.startRestartGroup(-1782411397);
    int i4 = i;
    if ((i2 & 1) != 0) {
      i4 |= 6;
      composeModifier2 = composeModifier;
    } else if ((i & 6) == 0) {
      composeModifier2 = composeModifier;
      i4 |= composerR.changed(composeModifier2) ? 4 : 2;
    } else {
      composeModifier2 = composeModifier;
    }
    if ((i & 48) == 0) {
      i4 |= (i2 & 2) != 0 ? 16 : composerR.changed(composeTextStyle) ? 32 : 16;
    }
    if (!composerR.H(i4 & 1, (i4 & 19) != 18)) {
      composerR.skipToGroupEnd();
    }
    else {
      composerR.startDefaults();
      if ((i & 1) != 0 && !composerR.getDefaultsInvalid()) {
        composerR.skipToGroupEnd();
        if ((i2 & 2) != 0) {
          i4 &= -113;
        }
      } else {
        if ((i2 & 1) != 0) {
          composeModifier2 = ComposeModifierCompanion.INSTANCE;
        }
        if ((i2 & 2) != 0) {
          i4 &= -113;
          composeTextStyle = ComposeTextStyle.DEFAULT;
        }
      }
      composerR.endDefaults();
      PaywallViewState paywallViewState = (PaywallViewState) composerR.consume(CompositionLocals2.localViewState);
      HorizontalAlignment centerHorizontally = EdgeTreatment.centerHorizontally;
      KeyedPair keyedPairRememberKeyedPair = ComposeHelpers.rememberKeyedPair(new SpacedArrangement(30.0f, true, new AlignedArrangement(centerHorizontally, (byte) 1)), EdgeTreatment.centerVertically, composerR, 6);
      int iHashCode = Long.hashCode(composerR.A());
      PersistentCompositionLocalMap persistentCompositionLocalMapD = composerR.getCurrentCompositionLocalMap();
      ComposeModifier modifierMaterialize = ComposeModifiers.materialize(composerR, composeModifier2);
      NodeFactories nodeFactories = ComposeNode.Companion;
      ComposableFunction0 constructor = NodeFactories.constructor;
      if (composerR.getApplier() == null) {
        ComposablesKt.invalidApplier();
        throw null;
      }
      composerR.startReusableNode();
      if (composerR.getInserting()) {
        composerR.createNode(constructor);
      } else {
        composerR.useNode();
      }
      NodeUpdaterLambdas.setup(nodeFactories, composerR, keyedPairRememberKeyedPair, composerR, persistentCompositionLocalMapD);
      Updater.c(composerR, modifierMaterialize, NodeSetters.createSetter(nodeFactories, composerR, iHashCode, composerR));
      // isLoggedIn is a function evaluated on every run of this body; when it returns true, the
      // link is shown with its first argument defaulted (mask 1).
      if ((Boolean) paywallViewState.isLoggedIn.invoke()) {
        composerR.S(1262632818);
        PaywallLinksKt.renderLink(null, composeTextStyle, composerR, i4 & 112, 1);
        composerR.I();
      } else {
        // Logged out: a subscribe link appears in this first slot only when the user is both
        // subscribed and has access.
        if (paywallViewState.isSubscribed && paywallViewState.hasAccess) {
          composerR.S(1262759081);
          // i4 & 112 | 6 passes the style's bits and marks the literal label argument static.
          PaywallLinksKt.renderLink("subscribe", composeTextStyle, composerR, i4 & 112 | 6, 0);
        } else {
          composerR.S(1256360619);
        }
        composerR.I();
      }
      boolean isSubscribed = paywallViewState.isSubscribed;
      // Second slot: subscribed users get NoThanksButton, and others get a subscribe link when
      // hasAccess holds. Logged out, subscribed and with access shows a subscribe link, then
      // NoThanksButton; logged out, not subscribed and with access shows only this second link;
      // logged in, not subscribed and without access shows only the first link.
      if (isSubscribed) {
        composerR.S(1262866062);
        PaywallComposablesKt.NoThanksButton(null, composeTextStyle, composerR, i4 & 112, 1);
        composerR.I();
      } else {
        if (!isSubscribed && paywallViewState.hasAccess) {
          composerR.S(1262997161);
          PaywallLinksKt.renderLink("subscribe", composeTextStyle, composerR, i4 & 112 | 6, 0);
        } else {
          composerR.S(1256360619);
        }
        composerR.I();
      }
      composerR.endNode();
    }
    ScopeUpdateScope scopeX = composerR.endRestartGroup();
    if (scopeX != null) {
      scopeX.updateScope(new ContentRecomposeUpdate(composeModifier2, composeTextStyle, i, i2, (byte) 3));
    }
  }

  /**
   * Restart entry for renderQuestionDescription: it re-invokes it with the same arguments and bit
   * 0 of the flags set, so it cannot skip.
   */
  public static final UnitValue renderDescriptionWithDefaults(ComposeModifier composeModifier, ComposeShape spanStyle, int i, int i2, int i3, Composer composer, int i4) {
    renderQuestionDescription(composeModifier, spanStyle, i, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i3);
    return UnitValue.INSTANCE;
  }

  /**
   * Restart entry for renderHeader, forcing a re-run in the same way.
   */
  public static final UnitValue renderBrandHeader(ComposeModifier composeModifier, int i, int i2, Composer composer, int i3) {
    renderHeader(composeModifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
    return UnitValue.INSTANCE;
  }

  /**
   * Header layout: a full-width centered column with the brand logo, title, description, answers
   * and subscribe section. With a single modifier parameter, the skip test only checks bits 0-1:
   * (dirty & 3) == 2 means unchanged and not forced.
   */
  public static final void renderHeader(ComposeModifier composeModifier, Composer $composer, final int i, final int i2) {
    int dirty = i;
    Composer composerR = $composer.startRestartGroup(-918559623);
    if ((i2 & 1) != 0) {
      dirty |= 6;
    } else if ((i & 6) == 0) {
      dirty |= composerR.changed(composeModifier) ? 4 : 2;
    }
    if (!composerR.H(dirty & 1, (dirty & 3) != 2)) {
      composerR.skipToGroupEnd();
    }
    else {
      if ((i2 & 1) != 0) {
        composeModifier = ComposeModifierCompanion.INSTANCE;
      }
      // The page's assets supply the logo; the value stored under brandLogo is cast to String.
      Page page = ((PaywallViewState) composerR.consume(CompositionLocals2.localViewState)).page;
      PageAssets assets = page.assets;
      ComposeModifier composeModifierFillMaxWidth = SizeModifiers.fillMaxWidth(composeModifier, 1.0f);
      HorizontalAlignment centerHorizontally = EdgeTreatment.centerHorizontally;
      ColumnMeasurePolicy columnMeasurePolicyCreatePolicy = ColumnPolicies.createPolicy(new SpacedArrangement(16.0f, true, new SaverFunction((byte) 0)), centerHorizontally, composerR, 54);
      int iHashCode = Long.hashCode(composerR.A());
      PersistentCompositionLocalMap persistentCompositionLocalMapD = composerR.getCurrentCompositionLocalMap();
      ComposeModifier modifierMaterialize = ComposeModifiers.materialize(composerR, composeModifierFillMaxWidth);
      NodeFactories nodeFactories = ComposeNode.Companion;
      ComposableFunction0 constructor = NodeFactories.constructor;
      if (composerR.getApplier() == null) {
        ComposablesKt.invalidApplier();
        throw null;
      }
      composerR.startReusableNode();
      if (composerR.getInserting()) {
        composerR.createNode(constructor);
      } else {
        composerR.useNode();
      }
      NodeUpdaterLambdas.setup(nodeFactories, composerR, columnMeasurePolicyCreatePolicy, composerR, persistentCompositionLocalMapD);
      Updater.c(composerR, modifierMaterialize, NodeSetters.createSetter(nodeFactories, composerR, iHashCode, composerR));
      BrandLogoImage.renderImage(null, (String) assets.get("brandLogo"), composerR, 0, 1);
      StaticProvidableCompositionLocal localConfig = ConfigLocals.localConfig;
      // Unlike renderContent, the configured title and description styles are used unchanged.
      renderTitle(null, ((ConfigValues) composerR.consume(localConfig)).titleStyle, 3, composerR, 0, 1);
      renderQuestionDescription(null, ((ConfigValues) composerR.consume(localConfig)).descriptionStyle, 3, composerR, 0, 1);
      // Style is passed as null with default mask 2, so renderQuestions and renderSubscribeSection
      // substitute ComposeTextStyle.DEFAULT; the 6 marks their constant modifiers static.
      renderQuestions(Preconditions.paddingValues(ComposeModifierCompanion.INSTANCE, 0.0f, 16.0f, 0.0f, 0.0f, 13), null, composerR, 6, 2);
      renderSubscribeSection(SizeModifiers.fillMaxWidth(ComposeModifierCompanion.INSTANCE, 1.0f), null, composerR, 6, 2);
      composerR.endNode();
    }
    ScopeUpdateScope scopeX = composerR.endRestartGroup();
    if (scopeX != null) {
      scopeX.updateScope(new BrandRecomposeUpdate(composeModifier, i, i2, (byte) 2));
    }
  }

  /**
   * Draws one answer label in the given style and ColorTokens.textColor; it is skipped when bit 0
   * is clear and bit 4 of i is set, i.e. (i & 17) == 16.
   */
  public static final UnitValue renderAnswerText(String str, ComposeTextStyle composeTextStyle, ItemMarker marker, Composer composer, int i) {
    if (composer.H(i & 1, (i & 17) != 16)) {
      ComposeStateLocals.Text(str, null, ColorTokens.textColor, 0L, null, null, composeTextStyle, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262010);
    } else {
      composer.skipToGroupEnd();
    }
    return UnitValue.INSTANCE;
  }

  /**
   * Renders the question description through PaywallText with question_desc, alignment i and the
   * given span style. Three parameters give three flag slots (2/4/6, 16/32/48, 128/256/384); bits
   * 1, 2 and 4 of i3 default the modifier, style and alignment.
   */
  public static final void renderQuestionDescription(ComposeModifier composeModifier, ComposeShape spanStyle, int i, Composer composer, int i2, int i3) {
    int dirty = i2;
    Composer composerR = composer.startRestartGroup(-1003454562);
    if ((i3 & 1) != 0) {
      dirty |= 6;
    } else if ((i2 & 6) == 0) {
      dirty |= composerR.changed(composeModifier) ? 4 : 2;
    }
    if ((i3 & 2) != 0) {
      dirty |= 48;
    } else if ((i2 & 48) == 0) {
      dirty |= composerR.changed(spanStyle) ? 32 : 16;
    }
    if ((i2 & 384) == 0) {
      dirty |= (i3 & 4) != 0 ? 128 : composerR.changed(i) ? 256 : 128;
    }
    // Skippable only when all three slots report unchanged and bit 0 is clear: 2 + 16 + 128 = 146,
    // tested under the mask 147.
    if (!composerR.H(dirty & 1, (dirty & 147) != 146)) {
      composerR.skipToGroupEnd();
    }
    else {
      composerR.startDefaults();
      if ((i2 & 1) != 0 && !composerR.getDefaultsInvalid()) {
        composerR.skipToGroupEnd();
        if ((i3 & 4) != 0) {
          // -897 is ~896; it clears the alignment bits because the defaulted value was never
          // compared.
          dirty &= -897;
        }
      } else {
        if ((i3 & 1) != 0) {
          composeModifier = ComposeModifierCompanion.INSTANCE;
        }
        if ((i3 & 2) != 0) {
          spanStyle = ComposeShape.DEFAULT;
        }
        if ((i3 & 4) != 0) {
          dirty &= -897;
          // Alignment value used when the caller omits it.
          i = 5;
        }
      }
      composerR.endDefaults();
      PaywallTextKt.PaywallText(composeModifier, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(i), 0L, 0, false, 0, 0, null, spanStyle, "question_desc", null, composerR, dirty & 14 | dirty << 18 & 0xe000000, dirty << 12 & 0x70000 | 0x180000, 163582);
    }
    ScopeUpdateScope scopeX = composerR.endRestartGroup();
    if (scopeX != null) {
      scopeX.updateScope(new TextRecomposeUpdate(composeModifier, spanStyle, i, i2, i3, (byte) 3));
    }
  }

  /**
   * Restart entry for renderQuestions with bit 0 forced on.
   */
  public static final UnitValue updateQuestions(ComposeModifier composeModifier, ComposeTextStyle composeTextStyle, int i, int i2, Composer composer, int i3) {
    renderQuestions(composeModifier, composeTextStyle, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
    return UnitValue.INSTANCE;
  }

  /**
   * Click handler for one answer button, run with the values captured at composition. It sets the
   * flag, emits the ANSWER event for the page with questionId and answer, reports the click
   * through onAction, then launches the submission, which also receives the flag.
   */
  public static final UnitValue onAnswerSelected(String $answer, PaywallQuestion $question, Page $page, PaywallViewState $viewState, UiCoroutineScope $scope, MutableState mutableState, PaywallTracker $tracker, FormCallback $formCallback) {
    mutableState.setValue(Boolean.TRUE);
    // A null question yields an empty questionId, which is then used in both the event and the
    // submission.
    String questionId = $question != null ? $question.getId() : null;
    if (questionId == null) {
      questionId = "";
    }
    EventEmitter.emit($page.id, PaywallEvents.ANSWER, MapHelpers.mapOf(new Pair2("questionId", questionId), new Pair2("answer", $answer)), 4);
    // Reports a click on the question widget, with false as the second argument.
    $viewState.onAction.invoke(MapHelpers.mapOf(new Pair2("action", "click"), new Pair2("widget", "question"), new Pair2("button", "release")), Boolean.FALSE);
    // Submits the answer in the background
    CoroutineBuilders.launch($scope, null, null, new SubmitRequestAction($tracker, questionId, $answer, $formCallback, mutableState, null), 3);
    return UnitValue.INSTANCE;
  }

  /**
   * Restart entry for renderTitle with bit 0 forced on.
   */
  public static final UnitValue updateTitle(ComposeModifier composeModifier, ComposeShape composeShape, int i, int i2, int i3, Composer composer, int i4) {
    renderTitle(composeModifier, composeShape, i, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i3);
    return UnitValue.INSTANCE;
  }

  /**
   * Same flag and default handling as renderQuestionDescription, but passes question_title to
   * PaywallText.
   */
  public static final void renderTitle(ComposeModifier composeModifier, ComposeShape spanStyle, int i, Composer $composer, int i2, int i3) {
    int dirty = i2;
    Composer composerR = $composer.startRestartGroup(591470305);
    if ((i3 & 1) != 0) {
      dirty |= 6;
    } else if ((i2 & 6) == 0) {
      dirty |= composerR.changed(composeModifier) ? 4 : 2;
    }
    if ((i3 & 2) != 0) {
      dirty |= 48;
    } else if ((i2 & 48) == 0) {
      dirty |= composerR.changed(spanStyle) ? 32 : 16;
    }
    if ((i2 & 384) == 0) {
      dirty |= (i3 & 4) != 0 ? 128 : composerR.changed(i) ? 256 : 128;
    }
    if (!composerR.H(dirty & 1, (dirty & 147) != 146)) {
      composerR.skipToGroupEnd();
    }
    else {
      composerR.startDefaults();
      if ((i2 & 1) != 0 && !composerR.getDefaultsInvalid()) {
        composerR.skipToGroupEnd();
        if ((i3 & 4) != 0) {
          dirty &= -897;
        }
      } else {
        if ((i3 & 1) != 0) {
          composeModifier = ComposeModifierCompanion.INSTANCE;
        }
        if ((i3 & 2) != 0) {
          spanStyle = ComposeShape.DEFAULT;
        }
        if ((i3 & 4) != 0) {
          dirty &= -897;
          i = 5;
        }
      }
      composerR.endDefaults();
      PaywallTextKt.PaywallText(composeModifier, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(i), 0L, 0, false, 0, 0, null, spanStyle, "question_title", null, composerR, dirty & 14 | dirty << 18 & 0xe000000, dirty << 12 & 0x70000 | 0x180000, 163582);
    }
    ScopeUpdateScope scopeX = composerR.endRestartGroup();
    if (scopeX != null) {
      scopeX.updateScope(new TextRecomposeUpdate(composeModifier, spanStyle, i, i2, i3, (byte) 2));
    }
  }

  /**
   * Restart entry for renderContent with bit 0 forced on.
   */
  public static final UnitValue updateContent(ComposeModifier composeModifier, ComposeTextStyle composeTextStyle, int i, int i2, Composer composer, int i3) {
    renderContent(composeModifier, composeTextStyle, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
    return UnitValue.INSTANCE;
  }

  /**
   * Restart entry for renderSubscribeSection with bit 0 forced on.
   */
  public static final UnitValue updateSubscribeSection(ComposeModifier composeModifier, ComposeTextStyle composeTextStyle, int i, int i2, Composer composer, int i3) {
    renderSubscribeSection(composeModifier, composeTextStyle, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
    return UnitValue.INSTANCE;
  }
}
