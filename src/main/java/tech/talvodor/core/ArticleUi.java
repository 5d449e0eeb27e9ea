/*
 * Renders a button block's HTML content as styled, full-width text inside a Compose composition.
 * The block provider, form context and form state are read from composition locals. The block's
 * content and the form's variables go to parseHtml together with a remembered link listener. A
 * link click ends in handleLinkClick. That method first reports an external_link_click tracking
 * event and then opens the URL unless a tracking result prevents it. When the block has no action
 * handler, a semantics modifier is added. At the end, a restart lambda is registered so
 * RenderArticle can run again through RenderArticleRestart.
 */
package tech.talvodor.core;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ArticleUi {

    public static final void RenderArticle(Composer composer, int $changed) {
        Composer $composer2 = composer.startRestartGroup(-1905409078);
        if ($composer2.H($changed & 1, $changed != 0)) {
            FormContext formContext = (FormContext) $composer2.consume(LocalConfig.localFormContext);
            BlockProvider blockProviderValue = (BlockProvider) $composer2.consume(LocalConfig.localBlockProvider);

            Block rawBlock = blockProviderValue.block;
            rawBlock.getClass();
            // The provided block must be a ButtonBlock2. A null block throws NullPointerException
            // from the getClass call, and any other type throws ClassCastException.
            final ButtonBlock2 block = (ButtonBlock2) rawBlock;
            final FormState2 state = (FormState2) $composer2.consume(LocalConfig.localFormState);

            BlockSettings settings = block.getSettings();
            // Missing settings or no custom font leave resolvedFont null, and the text then falls
            // back to ComposeTextStyle.defaultFamily.
            String fontName = settings != null ? settings.getCustomFont() : null;
            Typeface resolvedFont = null;
            if (fontName == null) {
                $composer2.S(-1753810141);
                $composer2.I();
            } else {
                $composer2.S(-1753810140);
                resolvedFont = TextHelpers.loadFont(fontName, $composer2);
                $composer2.I();
            }
            TypographySet emoji = (TypographySet) $composer2.consume(TypographyLocals.localTypography);
            ComposeShape composeShape = emoji.bodyStyle;
            String content = block.getContent();
            Map variables = (Map) state.variables.invoke();
            // The link listener is remembered and recreated when the block or the form context change
            boolean changedListener = $composer2.l(blockProviderValue) | $composer2.l(formContext);
            Object listener = $composer2.rememberedValue();
            if (changedListener || listener == Composer.Companion.a) {
                listener = new LinkListenerLambda(blockProviderValue, formContext, (byte) 0);
                $composer2.updateRememberedValue(listener);
            }
            StyledText annotatedString = TextHelpers.parseHtml(content, variables, (LinkListener) listener, $composer2, 2);
            ComposeModifier modifier = blockProviderValue.modifier;
            boolean isFooter = blockProviderValue.isFooter;
            boolean isHeader = blockProviderValue.isHeader;
            // The style modifier is built from the block's settings, its styles and the header and
            // footer flags, and is then stretched to the full available width (fraction 1.0).
            ComposeModifier modifier2 = CssStyleUtils.applyStyleModifier(modifier, block.getSettings(), block.getStyles(), null, isFooter, isHeader, $composer2, 0, 4);
            ComposeModifier compositionLocalElement = SizeModifiers.fillWidth(modifier2, 1.0f);
            ActionHandler2 actionHandler = blockProviderValue.actionHandler;
            ComposeModifier compositionLocalElement2 = ComposeModifierCompanion.empty;
            // With an action handler present, the extra modifier stays empty. Otherwise it carries
            // a remembered SemanticsLambda built from the parsed text.
            if (actionHandler != null) {
                $composer2.S(-1442002062);
                $composer2.I();
            } else {
                $composer2.S(-1442000064);
                boolean changedInvalidate = $composer2.R(annotatedString);
                Object nextSlot = $composer2.rememberedValue();
                if (changedInvalidate || nextSlot == Composer.Companion.a) {
                    nextSlot = new SemanticsLambda(annotatedString, (byte) 0);
                    $composer2.updateRememberedValue(nextSlot);
                }
                compositionLocalElement2 = SemanticsModifiers.withSemantics(compositionLocalElement2, true, (ClickHandler2) nextSlot);
                $composer2.I();
            }

            ComposeModifier composeModifier = compositionLocalElement.then(compositionLocalElement2);
            // The body style's span sizeValue and paragraph heightValue are carried into the
            // copied shape. Text alignment is parsed from the block's raw content, and the font is
            // either the custom typeface or the default family.
            long bgcolorValue = composeShape.spanStyle.sizeValue;
            long fontSize = composeShape.paragraphStyle.heightValue;
            int textAlignStyle = CssStyleUtils.parseTextAlignStyle(block.getContent());
            ComposeShape composeShape2 = ComposeShape.copy(composeShape, 0L, bgcolorValue, null, resolvedFont != null ? SharedUtils.createFontFamily(resolvedFont) : ComposeTextStyle.defaultFamily, 0L, textAlignStyle, fontSize, null, 16613341);

            ComposeStateLocals.showText(annotatedString, composeModifier, ColorValues.defaultColor, 0L, 0L, 0L, 0, false, 0, 0, null, null, composeShape2, $composer2, 384, 262136);
        } else {
            // The else path skips to the end of the group, so the function emits no new content.
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup can return null. Only when it does not is the restart lambda, which
        // holds $changed, registered with the scope.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            RestartLambda block2 = new RestartLambda($changed, (byte) 18);
            endRestartGroup.updateScope(block2);
        }
    }

    /**
     * Runs RenderArticle again with the lowest bit of $changed set, after passing the value
     * through updateChangedFlags.
     */
    public static final UnitValue RenderArticleRestart(int $changed, Composer composer, int flags) {
        RenderArticle(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return UnitValue.instance;
    }

    /**
     * Sets the semantics description to the styled text's plainText.
     */
    public static final UnitValue applySemantics(StyledText text, SemanticsReceiver receiver) {
        receiver.getClass();
        SemanticsProperties.setDescription(receiver, text.plainText);
        return UnitValue.instance;
    }

    /**
     * The link must be a UrlLink, or the cast throws. The tracking callback runs before the
     * empty-URL check, so an empty URL is still reported. An empty URL then only logs a warning,
     * if a logger exists. Otherwise the URL opens unless some tracking result has preventDefault
     * set. For example, results [false, true] stop the loop at the second entry and only log at
     * debug level. With no callback, or an empty result list, the URL opens directly.
     */
    public static final void handleLinkClick(BlockProvider blockProvider, FormContext formContext, LinkTarget linkTarget) {
        linkTarget.getClass();
        String url = ((UrlLink) linkTarget).url;

        EventCallback onTrackingEvent = blockProvider.onTrackingEvent;
        List<TrackingResult> trackingResponse = null;
        if (onTrackingEvent != null) {
            Map singletonMap = Collections.singletonMap("url", url);
            singletonMap.getClass();
            trackingResponse = (List<TrackingResult>) onTrackingEvent.invoke("external_link_click", singletonMap);
        }

        if (url.length() == 0) {
            AccessLogger accessLogger = formContext.logger;
            if (accessLogger != null) {
                accessLogger.logWarning("No url has been provided, cannot open url", "ACCESS");
                return;
            }
            return;
        }

        boolean defaultPrevented = false;
        if (trackingResponse != null && !trackingResponse.isEmpty()) {

            Iterator<TrackingResult> iterator = trackingResponse.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                next.getClass();
                if (((TrackingResult) next).preventDefault) {
                    defaultPrevented = true;
                    break;
                }
            }

            if (!defaultPrevented) {
                formContext.openUrl.invoke(url);
                return;
            }

            AccessLogger accessLogger2 = formContext.logger;
            if (accessLogger2 != null) {
                accessLogger2.logDebug("Default click behaviour prevented");
                return;
            }
            return;
        }

        formContext.openUrl.invoke(url);
    }
}
