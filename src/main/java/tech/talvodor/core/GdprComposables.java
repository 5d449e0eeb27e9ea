/*
 * Renders a GDPR information panel with Jetpack Compose. It reads the context, form context,
 * paywall response and page context from composition locals, then lays out titled rows looked up
 * by text key: processed data, ordering institution, data processor, purpose and duration. Below
 * them come a rights section with a clickable link and tooltip, and a conformity section with a
 * processing-institution link. Click and tooltip actions are stored objects that are rebuilt only
 * when their inputs change, and the two vector icons are built lazily and cached in static fields.
 * The UnitValue-returning helpers serve as lambda bodies; onRightsButtonClick forwards to
 * sendRightsEmail, which opens a mailto intent.
 */
package tech.talvodor.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import tech.talvodor.access.AccessConfig;
import tech.talvodor.access.network.responses.PaywallResponse;

public abstract class GdprComposables {
    /**
     * Emits the whole panel. Bit 0 of defaultMask means the caller left modifier unset, and the
     * companion modifier is then used. The per-argument bits in changed are folded into dirty
     * before the layout decision.
     */
    public static final void GdprContent(ComposeModifier modifier, Composer composer, int changed, int defaultMask) {
        Composer restarted = composer.r(-929108699);
        // Nonzero only when bit 0 of defaultMask is set. Example: defaultMask 1 gives 1, and
        // defaultMask 2 gives 0.
        int modifierDefault = defaultMask & 1;
        int dirty;
        ComposeModifier currentModifier;
        // Three cases build dirty. A default modifier ORs in 6. Otherwise, if neither bit of 6 is
        // set in changed, restarted.R(modifier) selects 4 or 2. Otherwise changed is kept as is.
        // Example: changed 0 with defaultMask 1 gives dirty 6.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (restarted.R(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // Worked numbers: dirty 6 gives (6 & 3) == 2, so the second argument is false. Dirty 4
        // gives (4 & 3) == 0, so it is true. The layout is emitted only when this call returns
        // true; otherwise only restarted.y() runs.
        if (restarted.H(dirty & 1, (dirty & 3) != 2)) {
            ComposeModifierCompanion companion = ComposeModifierCompanion.INSTANCE;
            // The companion replaces the modifier only on this path, so on the skipped path
            // currentModifier keeps whatever the caller passed.
            if (modifierDefault != 0) {
                currentModifier = companion;
            }
            // All four locals are read before any node is built. If the response holder or the
            // page context is null, the field reads here throw a NullPointerException. Response,
            // page, config, context and formContext are shared by every click action built below.
            Context context = (Context) restarted.z(AndroidLocals.localContext);
            FormContext formContext = (FormContext) restarted.z(LocalConfig.formContextLocal);
            PaywallResponse response = ((ResponseHolder) restarted.z(PaywallLocals.responseLocal)).response;
            PageContext pageContext = (PageContext) restarted.z(PaywallLocals.pageContextLocal);
            Page page = pageContext.page;
            AccessConfig config = page.config;
            // Two separate states: rightsTooltip feeds the rights tooltip box and its anchor, and
            // conformityTooltip feeds the conformity TitleRow lambda.
            FetchableState rightsTooltip = ComposeRemember.rememberFetchable(restarted);
            FetchableState conformityTooltip = ComposeRemember.rememberFetchable(restarted);
            // A launch scope is created only when the value read back equals emptyValue, and it is
            // then handed to restarted.J. Otherwise the earlier scope is reused, so both tooltip
            // lambdas receive the same scope object.
            Object remembered = restarted.g();
            Object emptyValue = Composer.Companion.a;
            if (remembered == emptyValue) {
                remembered = EffectsKt.f(restarted);
                restarted.J(remembered);
            }
            LaunchScope scope = (LaunchScope) remembered;
            // The outer column spaces its children by 16. An identical spacing config is built
            // again for the inner column.
            SpacingConfig outerSpacing = new SpacingConfig(16.0F, true, new SpacingAlignment((byte) 0));
            HorizontalAlignment columnAlignment = AlignmentValues.columnAlignment;
            ColumnPolicy outerPolicy = ColumnPolicyFactory.createColumnPolicy(outerSpacing, columnAlignment, restarted, 6);
            // Every node block below repeats the same order: hash the key, read the locals,
            // materialize the modifier, run the restarted.w() check and the restarted.t() and
            // restarted.m() branch, then apply the policy, locals, modifier and key hash. A new
            // row must copy this sequence intact and keep its closing restarted.P() paired with
            // it.
            int outerKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap outerLocals = restarted.D();
            ComposeModifier outerModifier = ModifierMaterializer.materialize(restarted, currentModifier);
            NodeFactory nodeFactory = NodeFactoryHolder.FACTORY;
            NodeConstructor nodeConstructor = NodeFactory.nodeConstructor;
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, outerPolicy, restarted, outerLocals);
            Updater.c(restarted, outerModifier, KeyHashUpdater.update(nodeFactory, restarted, outerKeyHash, restarted));
            // The inner column uses the companion modifier, so the caller's modifier applies only
            // to the outer column.
            ColumnPolicy innerPolicy = ColumnPolicyFactory.createColumnPolicy(
                    new SpacingConfig(16.0F, true, new SpacingAlignment((byte) 0)), columnAlignment, restarted, 6);
            int innerKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap innerLocals = restarted.D();
            ComposeModifier innerModifier = ModifierMaterializer.materialize(restarted, companion);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, innerPolicy, restarted, innerLocals);
            Updater.c(restarted, innerModifier, KeyHashUpdater.update(nodeFactory, restarted, innerKeyHash, restarted));
            // The title fills the full width, a fraction of 1.0. The same TextAlignment(3) value
            // is used for the description and for the rights link.
            ComposeModifier titleModifier = SizeModifiers.fillMaxWidth(companion, 1.0F);
            StaticProvidableCompositionLocal typographyLocal = TypographyLocals.typographyLocal;
            PaywallTextStyle titleStyle = ((Typography) restarted.z(typographyLocal)).titleStyle;
            // Text is passed as the key "gdpr_title", not as display text; the style comes from
            // the typography local.
            PaywallTextKt.PaywallText(titleModifier, 0L, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0,
                    false, 0, 0, null, titleStyle, "gdpr_title", null,
                    restarted, 6, 1572864, 163582);
            PaywallTextStyle bodyStyle = ((Typography) restarted.z(typographyLocal)).bodyStyle;
            PaywallTextKt.PaywallText(null, 0L, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0,
                    0, null, bodyStyle, "gdpr_desc", null,
                    restarted, 0, 1572864, 163583);
            // These two values are shared by every row except the institution row, which uses
            // rowCenterAlignment instead.
            ArrangementSpec rowArrangement = Arrangements.rowArrangement;
            VerticalAlignment rowAlignment = AlignmentValues.rowAlignment;
            RowPolicy processedDataPolicy = RowPolicyFactory.createRowPolicy(rowArrangement, rowAlignment, restarted, 0);
            int processedDataKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap processedDataLocals = restarted.D();
            ComposeModifier processedDataModifier = ModifierMaterializer.materialize(restarted, companion);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, processedDataPolicy, restarted, processedDataLocals);
            Updater.c(restarted, processedDataModifier,
                    KeyHashUpdater.update(nodeFactory, restarted, processedDataKeyHash, restarted));
            FontWeightValue titleWeight = FontWeightValue.titleWeight;
            // Each info row pairs a title key set in titleWeight with a value text.
            PaywallTextKt.PaywallText(null, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, "gdpr_processed_data_title", null, restarted, 24576, 1572864, 196591);
            // The value key is built from the page's prefix: a prefix "p1" gives
            // "p1_processed_data", so each page supplies its own text. The ordering row below uses
            // a fixed key instead.
            PaywallTextKt.PaywallText(null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    StringUtils.concat(pageContext.textKeyPrefix, "_processed_data"), null, restarted, 0, 0, 196607);
            // Ends the processed-data row. Each row block ends with one restarted.P() before the
            // next block begins.
            restarted.P();
            RowPolicy orderingPolicy = RowPolicyFactory.createRowPolicy(rowArrangement, rowAlignment, restarted, 0);
            int orderingKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap orderingLocals = restarted.D();
            ComposeModifier orderingModifier = ModifierMaterializer.materialize(restarted, companion);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, orderingPolicy, restarted, orderingLocals);
            Updater.c(restarted, orderingModifier,
                    KeyHashUpdater.update(nodeFactory, restarted, orderingKeyHash, restarted));
            PaywallTextKt.PaywallText(null, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, "gdpr_process_ordering_institution_title", null, restarted, 24576, 1572864, 196591);
            PaywallTextKt.PaywallText(null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    "process_ordering_institution", null, restarted, 0, 1572864, 196607);
            restarted.P();
            // The processor title and text are turned into strings here with buildMessage and no
            // arguments, since TitleRow.render takes a list of strings rather than keys.
            String[] processorTexts = new String[2];
            EmptyArguments noArguments = EmptyArguments.INSTANCE;
            processorTexts[0] = PaywallTextKt.buildMessage(response, page, "gdpr_data_processor_title", noArguments);
            processorTexts[1] = PaywallTextKt.buildMessage(response, page, "gdpr_data_processor", noArguments);
            // The trailing slot is a composable lambda that wraps TrailingContentLambda with
            // response, page and formContext.
            TitleRow.render(null, CollectionHelpers.listOfArray(processorTexts), true,
                    ComposableLambdaKt.b(708381117, true,
                            new TrailingContentLambda(response, page, formContext, (byte) 6), restarted),
                    restarted, 3456, 1);
            RowPolicy purposePolicy = RowPolicyFactory.createRowPolicy(rowArrangement, rowAlignment, restarted, 0);
            int purposeKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap purposeLocals = restarted.D();
            ComposeModifier purposeModifier = ModifierMaterializer.materialize(restarted, companion);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, purposePolicy, restarted, purposeLocals);
            Updater.c(restarted, purposeModifier,
                    KeyHashUpdater.update(nodeFactory, restarted, purposeKeyHash, restarted));
            PaywallTextKt.PaywallText(null, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, "gdpr_data_process_purpose_title", null, restarted, 24576, 1572864, 196591);
            // Same prefix pattern as the processed-data row: prefix "p1" gives
            // "p1_data_process_purpose".
            PaywallTextKt.PaywallText(null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    StringUtils.concat(pageContext.textKeyPrefix, "_data_process_purpose"), null, restarted, 0, 0,
                    196607);
            restarted.P();
            RowPolicy durationPolicy = RowPolicyFactory.createRowPolicy(rowArrangement, rowAlignment, restarted, 0);
            int durationKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap durationLocals = restarted.D();
            ComposeModifier durationModifier = ModifierMaterializer.materialize(restarted, companion);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, durationPolicy, restarted, durationLocals);
            Updater.c(restarted, durationModifier,
                    KeyHashUpdater.update(nodeFactory, restarted, durationKeyHash, restarted));
            PaywallTextKt.PaywallText(null, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, "gdpr_data_process_duration_title", null, restarted, 24576, 1572864, 196591);
            // Prefix "p1" gives "p1_data_process_duration".
            PaywallTextKt.PaywallText(null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    StringUtils.concat(pageContext.textKeyPrefix, "_data_process_duration"), null, restarted, 0, 0,
                    196607);
            restarted.P();
            // The second call ends the inner column opened before the title, so the rights section
            // sits directly in the outer column.
            restarted.P();
            // The rights column has 16 in the fourth padding position and uses columnArrangement
            // rather than the 16-spaced config of the other columns.
            ComposeModifier rightsSectionPadding = PaddingModifiers.padding(companion, 0.0F, 0.0F, 0.0F, 16.0F, 7);
            ColumnPolicy rightsPolicy = ColumnPolicyFactory.createColumnPolicy(Arrangements.columnArrangement,
                    columnAlignment, restarted, 0);
            int rightsKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap rightsLocals = restarted.D();
            ComposeModifier rightsModifier = ModifierMaterializer.materialize(restarted, rightsSectionPadding);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, rightsPolicy, restarted, rightsLocals);
            Updater.c(restarted, rightsModifier, KeyHashUpdater.update(nodeFactory, restarted, rightsKeyHash, restarted));
            RowPolicy rightsTitlePolicy = RowPolicyFactory.createRowPolicy(rowArrangement, rowAlignment, restarted, 0);
            int rightsTitleKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap rightsTitleLocals = restarted.D();
            ComposeModifier rightsTitleModifier = ModifierMaterializer.materialize(restarted, companion);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, rightsTitlePolicy, restarted, rightsTitleLocals);
            Updater.c(restarted, rightsTitleModifier,
                    KeyHashUpdater.update(nodeFactory, restarted, rightsTitleKeyHash, restarted));
            ComposeModifier emojiIconPadding = PaddingModifiers.padding(companion, 0.0F, 0.0F, 8.0F, 0.0F, 11);
            // The icon is read from a static field shared across calls. It is built only while the
            // field is null, and the field is written at the end of the block.
            VectorIcon emojiIcon = CollectionHelpers.emojiEmotionsIcon;
            // The icon vector is built once and cached
            if (emojiIcon == null) {
                // Drawn on a 24 by 24 viewport. Right eye: move to (15.5, 9.5), a relative move of
                // -1.5 gives (14, 9.5), an arc of +3 reaches (17, 9.5), and an arc of -3 returns.
                // Two half arcs make a circle of radius 1.5. The left eye repeats this at x 8.5.
                VectorIconBuilder builder = new VectorIconBuilder("Outlined.EmojiEmotions", 24.0F, 24.0F, 24.0F, 24.0F,
                        0L, 0, false, 96);
                int fillType = PathFillTypes.DEFAULT;
                long iconColor;
                SolidColor rightEyeFill = new SolidColor(iconColor = Colors.defaultIconColor);
                ArrayList rightEye = new ArrayList<>(32);
                rightEye.add(new PathMoveTo(15.5F, 9.5F));
                rightEye.add(new PathRelativeMoveTo(-1.5F, 0.0F));
                rightEye.add(new PathRelativeArcTo(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                rightEye.add(new PathRelativeArcTo(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                VectorIconBuilder.addPath(builder, rightEye, rightEyeFill);
                SolidColor leftEyeFill = new SolidColor(iconColor);
                ArrayList leftEye = new ArrayList<>(32);
                leftEye.add(new PathMoveTo(8.5F, 9.5F));
                leftEye.add(new PathRelativeMoveTo(-1.5F, 0.0F));
                leftEye.add(new PathRelativeArcTo(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                leftEye.add(new PathRelativeArcTo(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                VectorIconBuilder.addPath(builder, leftEye, leftEyeFill);
                SolidColor mouthFill = new SolidColor(iconColor);
                ArrayList mouth = new ArrayList<>(32);
                // The mouth curves from (12, 18) by a relative (5, -4) to (17, 14), runs
                // horizontally to x 7, then curves back to (12, 18) and closes.
                mouth.add(new PathMoveTo(12.0F, 18.0F));
                mouth.add(new PathRelativeCurveTo(2.28F, 0.0F, 4.22F, -1.66F, 5.0F, -4.0F));
                mouth.add(new PathHorizontalTo(7.0F));
                mouth.add(new PathCurveTo(7.78F, 16.34F, 9.72F, 18.0F, 12.0F, 18.0F));
                mouth.add(PathNodes.CLOSE);
                VectorIconBuilder.addPath(builder, mouth, mouthFill);
                SolidColor faceFill = new SolidColor(iconColor);
                // The face is two closed subpaths: an outer circle spanning 2 to 22, and an inner
                // circle of radius 8 around (12, 12), giving the ring outline.
                PathBuilder face = new PathBuilder((byte) 2);
                face.moveTo(11.99F, 2.0F);
                face.curveTo(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                face.relativeCurveTo(0.0F, 5.52F, 4.47F, 10.0F, 9.99F, 10.0F);
                face.curveTo(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                face.curveTo(22.0F, 6.48F, 17.52F, 2.0F, 11.99F, 2.0F);
                face.close();
                face.moveTo(12.0F, 20.0F);
                face.relativeCurveTo(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                face.relativeCurveTo(0.0F, -4.42F, 3.58F, -8.0F, 8.0F, -8.0F);
                face.relativeReflectiveCurveTo(8.0F, 3.58F, 8.0F, 8.0F);
                face.curveTo(20.0F, 16.42F, 16.42F, 20.0F, 12.0F, 20.0F);
                face.close();
                VectorIconBuilder.addPath(builder, face.nodes, faceFill);
                emojiIcon = builder.build();
                CollectionHelpers.emojiEmotionsIcon = emojiIcon;
            }
            // The iconTint from the color palette local colors both this icon and the verified
            // icon.
            StaticProvidableCompositionLocal colorSchemeLocal = ColorSchemeLocals.colorSchemeLocal;
            IconViews.icon(emojiIcon, "EmojiEmotions", emojiIconPadding,
                    ((ColorPalette) restarted.z(colorSchemeLocal)).iconTint, restarted, 432, 0);
            PaywallTextKt.PaywallText(null, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, "gdpr_rights_title", null, restarted, 24576, 1572864, 196591);
            restarted.P();
            // The first padding value of 32 matches the rights link row and the conformity
            // description, so these lines share one indent.
            PaywallTextKt.PaywallText(PaddingModifiers.padding(companion, 32.0F, 8.0F, 0.0F, 0.0F, 12), 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, "gdpr_rights_desc", null, restarted, 0, 1572864, 196606);
            ComposeModifier rightsButtonPadding = PaddingModifiers.padding(companion, 32.0F, 0.0F, 0.0F, 0.0F, 14);
            RowPolicy rightsButtonPolicy = RowPolicyFactory.createRowPolicy(rowArrangement, rowAlignment, restarted, 0);
            int rightsButtonKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap rightsButtonLocals = restarted.D();
            ComposeModifier rightsButtonModifier = ModifierMaterializer.materialize(restarted, rightsButtonPadding);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, rightsButtonPolicy, restarted, rightsButtonLocals);
            Updater.c(restarted, rightsButtonModifier,
                    KeyHashUpdater.update(nodeFactory, restarted, rightsButtonKeyHash, restarted));
            ComposeModifier rightsLinkPadding = PaddingModifiers.padding(companion, 0.0F, 0.0F, 8.0F, 0.0F, 11);
            // The non-short-circuit | makes all four comparisons run on every pass. The action is
            // rebuilt when any input changed or nothing is stored yet, so a click never uses an
            // old context, response, page or config.
            boolean rightsChanged = restarted.l(response) | restarted.l(page) | restarted.l(config)
                    | restarted.l(context);
            Object rightsAction = restarted.g();
            if (rightsChanged || rightsAction == emptyValue) {
                // The action captures context, response, page and config, the same four values
                // that onRightsButtonClick forwards to sendRightsEmail.
                ContextActionLambda action = new ContextActionLambda(context, response, page, config, (byte) 8);
                restarted.J(action);
                rightsAction = action;
            }
            // The link is plain text made clickable, with linkDecoration applied.
            ComposeModifier rightsLinkModifier = ClickModifiers.clickable(rightsLinkPadding, false, null,
                    (ClickAction) rightsAction, 15);
            TextAlignment rightsLinkAlign = new TextAlignment(3);
            TextDecorations linkDecoration = TextDecorations.linkDecoration;
            PaywallTextKt.PaywallText(rightsLinkModifier, 0L, 0L, null, null, null, 0L, linkDecoration,
                    rightsLinkAlign, 0L, 0, false, 0, 0, null, null, "gdpr_rights_button", null,
                    restarted, 12582912, 1572864, 196222);
            // The tooltip anchor is 24 square. Its content lambda receives the shared scope and
            // rightsTooltip, so the task started from it runs on that scope.
            ComposeModifier rightsTooltipModifier = SizeModifiers.size(companion, 24.0F);
            PositionProvider rightsPositionProvider = PositionProviders.remember(restarted);
            ComposableLambda rightsTooltipContent = ComposableSingletons.rightsTooltipContent;
            ComposableLambdaImpl rightsTooltipAnchor = ComposableLambdaKt.b(-703820438, true,
                    new TooltipContentLambda(scope, rightsTooltip, (byte) 0), restarted);
            ComposeRemember.tooltipBox(rightsPositionProvider, rightsTooltipContent, rightsTooltip,
                    rightsTooltipModifier, false, rightsTooltipAnchor, restarted, 100666416, 240);
            restarted.P();
            // The 16 in the second padding position separates the conformity title row from the
            // rights link row above.
            ComposeModifier conformityTitlePadding = PaddingModifiers.padding(companion, 0.0F, 16.0F, 0.0F, 0.0F, 13);
            RowPolicy conformityTitlePolicy = RowPolicyFactory.createRowPolicy(rowArrangement, rowAlignment, restarted,
                    0);
            int conformityTitleKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap conformityTitleLocals = restarted.D();
            ComposeModifier conformityTitleModifier = ModifierMaterializer.materialize(restarted,
                    conformityTitlePadding);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, conformityTitlePolicy, restarted, conformityTitleLocals);
            Updater.c(restarted, conformityTitleModifier,
                    KeyHashUpdater.update(nodeFactory, restarted, conformityTitleKeyHash, restarted));
            ComposeModifier verifiedIconPadding = PaddingModifiers.padding(companion, 0.0F, 0.0F, 8.0F, 0.0F, 11);
            // Same lazy static caching as the emoji icon, using IconHolder.verifiedUserIcon.
            VectorIcon verifiedIcon = IconHolder.verifiedUserIcon;
            // The icon vector is built once and cached
            if (verifiedIcon == null) {
                // Three subpaths on a 24 by 24 viewport: the outer shield from (12, 1) down to
                // about y 23, an inner shield outline, and a check mark whose long stroke runs by
                // a relative (8, -8).
                VectorIconBuilder builder = new VectorIconBuilder("Outlined.VerifiedUser", 24.0F, 24.0F, 24.0F, 24.0F,
                        0L, 0, false, 96);
                int fillType = PathFillTypes.DEFAULT;
                SolidColor shieldFill = new SolidColor(Colors.defaultIconColor);
                PathBuilder shield = new PathBuilder((byte) 2);
                shield.moveTo(12.0F, 1.0F);
                shield.lineTo(3.0F, 5.0F);
                shield.relativeVerticalLineTo(6.0F);
                shield.relativeCurveTo(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F);
                shield.relativeCurveTo(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F);
                shield.lineTo(21.0F, 5.0F);
                shield.relativeLineTo(-9.0F, -4.0F);
                shield.close();
                shield.moveTo(19.0F, 11.0F);
                shield.relativeCurveTo(0.0F, 4.52F, -2.98F, 8.69F, -7.0F, 9.93F);
                shield.relativeCurveTo(-4.02F, -1.24F, -7.0F, -5.41F, -7.0F, -9.93F);
                shield.lineTo(5.0F, 6.3F);
                shield.relativeLineTo(7.0F, -3.11F);
                shield.relativeLineTo(7.0F, 3.11F);
                shield.lineTo(19.0F, 11.0F);
                shield.close();
                shield.moveTo(7.41F, 11.59F);
                shield.lineTo(6.0F, 13.0F);
                shield.relativeLineTo(4.0F, 4.0F);
                shield.relativeLineTo(8.0F, -8.0F);
                shield.relativeLineTo(-1.41F, -1.42F);
                shield.lineTo(10.0F, 14.17F);
                shield.close();
                VectorIconBuilder.addPath(builder, shield.nodes, shieldFill);
                verifiedIcon = builder.build();
                IconHolder.verifiedUserIcon = verifiedIcon;
            }
            IconViews.icon(verifiedIcon, "VerifiedUserIcon", verifiedIconPadding,
                    ((ColorPalette) restarted.z(colorSchemeLocal)).iconTint, restarted, 432, 0);
            // A single-element list holds the resolved conformity title. TooltipContentLambda here
            // takes conformityTooltip first and the scope second, the reverse of the rights
            // anchor, which passes the scope first plus a byte tag.
            TitleRow.render(null,
                    CollectionHelpers.listOfOne(
                            PaywallTextKt.buildMessage(response, page, "gdpr_conformity_title", noArguments)),
                    true,
                    ComposableLambdaKt.b(-1853899446, true, new TooltipContentLambda(conformityTooltip, scope),
                            restarted),
                    restarted, 3456, 1);
            restarted.P();
            PaywallTextKt.PaywallText(PaddingModifiers.padding(companion, 32.0F, 8.0F, 0.0F, 0.0F, 12), 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, "gdpr_conformity_desc", null, restarted, 0, 1572864, 196606);
            // The institution row adds padding, then sets its height with IntrinsicSizeMode.Min.
            // Its children are centered with rowCenterAlignment.
            ComposeModifier institutionPadding = IntrinsicModifiers.height(
                    PaddingModifiers.padding(companion, 32.0F, 0.0F, 0.0F, 16.0F, 6), IntrinsicSizeMode.Min);
            RowPolicy institutionPolicy = RowPolicyFactory.createRowPolicy(rowArrangement,
                    AlignmentValues.rowCenterAlignment, restarted, 48);
            int institutionKeyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap institutionLocals = restarted.D();
            ComposeModifier institutionModifier = ModifierMaterializer.materialize(restarted, institutionPadding);
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            restarted.t();
            if (restarted.m()) {
                restarted.n(nodeConstructor);
            } else {
                restarted.F();
            }
            PolicyUpdater.update(nodeFactory, restarted, institutionPolicy, restarted, institutionLocals);
            Updater.c(restarted, institutionModifier,
                    KeyHashUpdater.update(nodeFactory, restarted, institutionKeyHash, restarted));
            LeadingIcon.render(PaddingModifiers.padding(companion, 0.0F, 0.0F, 8.0F, 0.0F, 11), restarted, 6, 0);
            // The divider color comes from the palette's dividerColor, and the remaining arguments
            // are left at their defaults.
            Dividers.verticalDivider(null, 0.0F, ((ColorPalette) restarted.z(colorSchemeLocal)).dividerColor,
                    restarted, 0, 3);
            ComposeModifier institutionLinkPadding = PaddingModifiers.padding(companion, 8.0F, 0.0F, 0.0F, 0.0F, 14);
            // Same rebuild rule as the rights action, with three inputs; all three comparisons run
            // because | does not short-circuit.
            boolean institutionChanged = restarted.l(formContext) | restarted.l(response) | restarted.l(page);
            Object institutionAction = restarted.g();
            if (institutionChanged || institutionAction == emptyValue) {
                institutionAction = new LinkActionLambda(formContext, response, page);
                restarted.J(institutionAction);
            }
            PaywallTextKt.PaywallText(
                    ClickModifiers.clickable(institutionLinkPadding, false, null, (ClickAction) institutionAction, 15),
                    0L, 0L, null, null, null, 0L, linkDecoration, null, 0L, 0, false, 0, 0,
                    null, null, "gdpr_conformity_processing_institution_button", null, restarted, 12582912, 1572864,
                    196478);
            // These three calls end, in order, the institution row, the rights column and the
            // outer column.
            restarted.P();
            restarted.P();
            restarted.P();
        } else {
            restarted.y();
        }
        // Runs on both the emitted and the skipped path. The lambda captures currentModifier
        // together with the untouched changed and defaultMask.
        ScopeUpdateScope updateScope = restarted.x();
        if (updateScope != null) {
            updateScope.a(new RecomposeLambda(currentModifier, changed, defaultMask, (byte) 8));
        }
    }

    /**
     * Opens an email app with a fixed recipient, a subject from "gdpr_rights_link_subject", and a
     * body from "gdpr_rights_link_body" filled with the user id. It returns quietly when no app
     * handles the intent.
     */
    public static final void sendRightsEmail(Context context, PaywallResponse response, Page page,
            AccessConfig config) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        // A SENDTO intent with bare "mailto:" data matches only apps that handle mailto URIs; the
        // recipient goes in the EMAIL extra as a one-element array.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"privacy@vendor.example"});
        intent.putExtra("android.intent.extra.SUBJECT",
                PaywallTextKt.buildMessage(response, page, "gdpr_rights_link_subject", EmptyArguments.INSTANCE));
        String userId;
        // The user id comes from custom data first, then from base data
        try {
            Object custom = config.getCustomData().get(config.normalizeKey("_userId"));
            userId = (String) (custom == null ? config.getBaseData().get(config.normalizeKey("_userId")) : custom);
        } catch (Exception e) {
            AccessLogger logger = config.getLogger();
            if (logger != null) {
                Object custom = config.getCustomData().get(config.normalizeKey("_userId"));
                LogHelpers.logTypeError("You cannot set a value of type ", custom != null ? custom.getClass() : null,
                        " to <_userId> key", logger, "CONFIG");
            }
            userId = (String) config.getBaseData().get(config.normalizeKey("_userId"));
        }
        // When both lookups give null, the map still holds the "userId" key with a null value.
        Map map = Collections.singletonMap("userId", userId);
        intent.putExtra("android.intent.extra.TEXT",
                PaywallTextKt.buildMessage(response, page, "gdpr_rights_link_body", map));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email app is installed, so there is nothing to open.
        }
    }

    /**
     * Shows a 24-square surface whose click action is a ScopeLaunchLambda over scope and
     * tooltipState. The action is rebuilt only when either input changed or nothing is stored yet;
     * otherwise the stored one is reused.
     */
    public static final UnitValue ConformityTooltipIcon(LaunchScope scope, Fetchable tooltipState, Composer composer,
            int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            ComposeModifier modifier = SizeModifiers.size(ComposeModifierCompanion.INSTANCE, 24.0F);
            boolean argumentsChanged = composer.l(scope) | composer.l(tooltipState);
            Object action = composer.g();
            if (argumentsChanged || action == Composer.Companion.a) {
                action = new ScopeLaunchLambda(scope, tooltipState, (byte) 2);
                composer.J(action);
            }
            SharedUtils.surface((ClickAction) action, modifier, false, null, null,
                    ComposableSingletons.conformityIconContent, composer, 1572912, 60);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Starts ConformityTooltipTask on the given scope and returns at once without waiting for the
     * task.
     */
    public static final UnitValue showConformityTooltip(LaunchScope scope, Fetchable tooltipState) {
        CoroutineBuilders.launch(scope, null, null, new ConformityTooltipTask(tooltipState, null), 3);
        return UnitValue.INSTANCE;
    }

    /**
     * Resolves the processor tooltip text with no arguments and passes it to formContext.onAction.
     */
    public static final UnitValue openProcessorTooltip(PaywallResponse response, Page page, FormContext formContext) {
        String message = PaywallTextKt.buildMessage(response, page, "gdpr_data_processor_tooltip",
                EmptyArguments.INSTANCE);
        formContext.onAction.invoke(message);
        return UnitValue.INSTANCE;
    }

    /**
     * Runs GdprContent again with bit 0 set in changed, passing the same modifier and defaultMask.
     */
    public static final UnitValue recomposeGdprContent(ComposeModifier modifier, int changed, int defaultMask,
            Composer composer, int force) {
        GdprContent(modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaultMask);
        return UnitValue.INSTANCE;
    }

    /**
     * Resolves the processing-institution link text and hands it to formContext.onAction, the same
     * path that openProcessorTooltip uses.
     */
    public static final UnitValue openProcessingInstitutionLink(FormContext formContext, PaywallResponse response,
            Page page) {
        formContext.onAction.invoke(PaywallTextKt.buildMessage(response, page,
                "gdpr_conformity_processing_institution_link", EmptyArguments.INSTANCE));
        return UnitValue.INSTANCE;
    }

    /**
     * Mirrors ConformityTooltipIcon but stores a LinkActionLambda over response, page and
     * formContext, with processorIconContent as the surface content.
     */
    public static final UnitValue ProcessorTooltipIcon(PaywallResponse response, Page page, FormContext formContext,
            Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            ComposeModifier modifier = SizeModifiers.size(ComposeModifierCompanion.INSTANCE, 24.0F);
            boolean argumentsChanged = composer.l(response) | composer.l(page) | composer.l(formContext);
            Object action = composer.g();
            if (argumentsChanged || action == Composer.Companion.a) {
                action = new LinkActionLambda(response, page, formContext);
                composer.J(action);
            }
            SharedUtils.surface((ClickAction) action, modifier, false, null, null,
                    ComposableSingletons.processorIconContent, composer, 1572912, 60);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Adapts sendRightsEmail to the UnitValue-returning shape that the other click helpers use.
     */
    public static final UnitValue onRightsButtonClick(Context context, PaywallResponse response, Page page,
            AccessConfig config) {
        sendRightsEmail(context, response, page, config);
        return UnitValue.INSTANCE;
    }

    /**
     * Same as ConformityTooltipIcon except for the byte tag 1 on ScopeLaunchLambda and
     * rightsIconContent as the surface content.
     */
    public static final UnitValue RightsTooltipIcon(LaunchScope scope, Fetchable tooltipState, Composer composer,
            int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            ComposeModifier modifier = SizeModifiers.size(ComposeModifierCompanion.INSTANCE, 24.0F);
            boolean argumentsChanged = composer.l(scope) | composer.l(tooltipState);
            Object action = composer.g();
            if (argumentsChanged || action == Composer.Companion.a) {
                action = new ScopeLaunchLambda(scope, tooltipState, (byte) 1);
                composer.J(action);
            }
            SharedUtils.surface((ClickAction) action, modifier, false, null, null,
                    ComposableSingletons.rightsIconContent, composer, 1572912, 60);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Starts RightsTooltipTask on the given scope and returns at once.
     */
    public static final UnitValue showRightsTooltip(LaunchScope scope, Fetchable tooltipState) {
        CoroutineBuilders.launch(scope, null, null, new RightsTooltipTask(tooltipState, null), 3);
        return UnitValue.INSTANCE;
    }

    /**
     * Builds a 24-square tooltip box for tooltipState whose anchor wraps TooltipContentLambda over
     * the scope and the state. When the check at the top fails, only composer.y() runs.
     */
    public static final UnitValue ConformityTooltip(Fetchable tooltipState, LaunchScope scope, Composer composer,
            int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            ComposeModifier modifier = SizeModifiers.size(ComposeModifierCompanion.INSTANCE, 24.0F);
            ComposeRemember.tooltipBox(PositionProviders.remember(composer),
                    ComposableSingletons.conformityTooltipContent, tooltipState, modifier, false,
                    ComposableLambdaKt.b(1734381325, true, new TooltipContentLambda(scope, tooltipState, (byte) 2),
                            composer),
                    composer, 100666416,
                    240);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }
}
