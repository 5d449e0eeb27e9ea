/*
 * Decides whether a block is drawn for the current release or pre-release state and routes it to a
 * renderer chosen by its class. renderBlock packs flag bits for each parameter into its own
 * three-bit slot and swaps in defaults where modifierVal asks for them. It then reads the
 * FormContext from LocalConfig and passes a BlockContentLambda to BlockHost.render.
 * renderBlockRecomposable and renderBlockRetained call renderBlock again with the same arguments.
 * renderBlockContent tests the block against its known classes in a fixed order and falls back to
 * customRegistry, looked up by block.getType().
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Map;

/**
 * Composable entry points that render a block and dispatch it to the renderer for its type.
 */
public abstract class BlockRenderer {

    /**
     * Renders a block unless its settings hide it for the current release state.
     * Set bits of {@code modifierVal} mark parameters that take their default value.
     */
    public static final void renderBlock(ComposeModifier modifier, Block block, Map customRegistry, ColorPalette colors, Map types, Map inputValue, ActionHandler2 onAction, ClickHandler2 onClick, Function2 customContent, ClickHandler2 onDom, Composer composer, int content, int modifierVal) {
        // Dereferences block before any other work, so a null block throws NullPointerException
        // here rather than deeper inside the composition.
        block.getClass();
        Composer sg = composer.r(-1661305569);
        // Each parameter owns a three-bit slot of the flag word, from 0x6 for modifier up to
        // 0x30000000 for onDom. A slot becomes 6 when the parameter's default bit is set in
        // modifierVal and keeps the caller's bits when content already has any there. Otherwise it
        // gets 4 or 2 from the composer query, so content 0, modifierVal 0 and a true query give
        // modifierVal2 = 4.
        int modifierVal2 = (modifierVal & 1) != 0 ? content | 6 : (content & 6) == 0 ? ((sg.R(modifier) ? 4 : 2) | content) : content;
        // block has no default bit, so its slot (0x30) either copies content or takes 32 or 16
        // from the query.
        int modifierVal3 = (content & 0x30) == 0 ? (sg.R(block) ? 32 : 16) | modifierVal2 : modifierVal2;
        // The default bits in modifierVal are 1, 4, 8, 16, 32, 64, 128, 256 and 512 for modifier,
        // customRegistry, colors, types, inputValue, onAction, onClick, customContent and onDom;
        // the same bits pick the defaults applied further down.
        int modifierVal4 = (modifierVal & 4) != 0 ? modifierVal3 | 0x180 : (content & 0x180) == 0 ? ((sg.l(customRegistry) ? 256 : 128) | modifierVal3) : modifierVal3;
        int modifierVal5 = (modifierVal & 8) != 0 ? modifierVal4 | 0xc00 : (content & 0xc00) == 0 ? ((sg.l(colors) ? 2048 : 1024) | modifierVal4) : modifierVal4;
        int modifierVal6 = (modifierVal & 16) != 0 ? modifierVal5 | 0x6000 : (content & 0x6000) == 0 ? ((sg.l(types) ? 16384 : 8192) | modifierVal5) : modifierVal5;
        int modifierVal7 = (modifierVal & 32) != 0 ? modifierVal6 | 0x30000 : (0x30000 & content) == 0 ? ((sg.l(inputValue) ? 131072 : 65536) | modifierVal6) : modifierVal6;
        if ((modifierVal & 64) != 0) {
            modifierVal7 |= 0x180000;
        } else if ((content & 0x180000) == 0) {
            modifierVal7 |= sg.l(onAction) ? 1048576 : 524288;
        }
        if ((modifierVal & 128) != 0) {
            modifierVal7 |= 0xc00000;
        } else if ((content & 0xc00000) == 0) {
            modifierVal7 |= sg.l(onClick) ? 8388608 : 4194304;
        }
        if ((modifierVal & 256) != 0) {
            modifierVal7 |= 0x6000000;
        } else if ((content & 0x6000000) == 0) {
            modifierVal7 |= sg.l(customContent) ? 67108864 : 33554432;
        }
        if ((modifierVal & 512) != 0) {
            modifierVal7 |= 0x30000000;
        } else if ((content & 0x30000000) == 0) {
            modifierVal7 |= sg.l(onDom) ? 536870912 : 268435456;
        }
        // The second argument is false only when bit 0 is clear and the lower bit of every slot
        // (2, 16, 128 and so on up to 0x10000000) is set, which the mask 0x12492493 tests in one
        // step. For example, content 0, modifierVal 0 and every query false give
        // 2+16+128+1024+8192+65536+524288+4194304+33554432+268435456 = 306783378, so the
        // comparison yields false; one true query puts 4 instead of 2 in its slot and makes it
        // true.
        if (sg.H(modifierVal7 & 1, (modifierVal7 & 0x12492493) != 306783378)) {
            // Defaults: modifier becomes ComposeModifierCompanion.Default, customRegistry and
            // inputValue become EmptyMap.INSTANCE, and colors, types and the four handlers become
            // null.
            if ((modifierVal & 1) != 0) {
                modifier = ComposeModifierCompanion.Default;
            }
            ComposeModifier cm = modifier;
            EmptyMap emptyMap = EmptyMap.INSTANCE;
            if ((modifierVal & 4) != 0) {
                customRegistry = emptyMap;
            }
            Map tm = customRegistry;
            ColorPalette cp = (modifierVal & 8) != 0 ? null : colors;
            Map dm = (modifierVal & 16) != 0 ? null : types;
            Map im = (modifierVal & 32) != 0 ? emptyMap : inputValue;
            ActionHandler2 ah = (modifierVal & 64) != 0 ? null : onAction;
            ClickHandler2 ch2 = (modifierVal & 128) != 0 ? null : onClick;
            Function2 ce = (modifierVal & 256) != 0 ? null : customContent;
            ClickHandler2 dh = (modifierVal & 512) != 0 ? null : onDom;
            // The FormContext read from LocalConfig both decides visibility below and is handed
            // into the content lambda.
            FormContext clVal = (FormContext) sg.z(LocalConfig.Key);
            // Only a settings value matching Boolean.FALSE hides the block: null settings, or a
            // null or TRUE flag, let it render. isRelease picks getShowAfterRelease, otherwise
            // getShowBeforeRelease applies.
            BlockSettings settings = block.getSettings();
            // Hidden for the current release state: nothing is rendered
            if ((clVal.isRelease && settings != null && StringUtils.areEqual(settings.getShowAfterRelease(), Boolean.FALSE)) || (!clVal.isRelease && settings != null && StringUtils.areEqual(settings.getShowBeforeRelease(), Boolean.FALSE))) {
                Composer blockRecomposer = sg;
                ScopeUpdateScope scopeUpdate = blockRecomposer.x();
                if (scopeUpdate != null) {
                    // Even when hidden, the resolved arguments plus the caller's original content
                    // and modifierVal are stored in an UpdateScope tagged 0, and BlockHost.render
                    // is not reached on this path.
                    scopeUpdate.a(new UpdateScope(cm, block, tm, cp, dm, im, ah, ch2, ce, dh, content, modifierVal, (byte) 0));
                }
                return;
            }
            // Variant 0 of BlockContentLambda carries the resolved arguments and the form context;
            // renderBlockByType builds variant 1 from the same kinds of values.
            BlockContentLambda blockContent = new BlockContentLambda(block, cm, cp, dm, tm, ah, ch2, ce, dh, clVal, (byte) 0);
            // Flags for BlockHost.render are repacked: (modifierVal7 >> 3) & 14 moves block's slot
            // from 0x30 down to 0x6, (modifierVal7 >> 12) & 112 moves inputValue's slot from
            // 0x30000 down to 0x70, and 384 fills the third slot with 6 for the lambda. With
            // block's slot at 16 and inputValue's at 65536 the result is 2 | 16 | 384 = 402.
            BlockHost.render(block, im, ComposableLambdaKt.b(-1732137795, true, blockContent, sg), sg, (((modifierVal7 >> 3) & 14) | 384) | ((modifierVal7 >> 12) & 112));
            ScopeUpdateScope endScope = sg.x();
            if (endScope != null) {
                endScope.a(new UpdateScope(cm, block, tm, cp, dm, im, ah, ch2, ce, dh, content, modifierVal, (byte) 1));
                return;
            }
            return;
        }
        // On this path the raw arguments go into the UpdateScope, not the defaulted ones;
        // modifierVal is passed unchanged, so its default bits are applied again on the next run.
        sg.y();
        ScopeUpdateScope skippedScope = sg.x();
        if (skippedScope != null) {
            skippedScope.a(new UpdateScope(modifier, block, customRegistry, colors, types, inputValue, onAction, onClick, customContent, onDom, content, modifierVal, (byte) 1));
        }
    }

    /**
     * Provides the block's data through a composition local and renders the block content inside it.
     */
    public static final UnitValue provideBlockLocals(Block block, ComposeModifier modifier, ColorPalette colors, Map types, Map customRegistry, ActionHandler2 onAction, ClickHandler2 onClick, Function2 customContent, ClickHandler2 onDom, FormContext formData, Composer composer, int content) {
        // (content & 3) != 2 is false only for bit 1 set with bit 0 clear; content 2 takes the
        // else branch, while 0, 1 and 3 build the provider.
        if (composer.H(content & 1, (content & 3) != 2)) {
            // Colors, types, handlers and customContent travel only through the BlockProvider
            // given to LocalConfig.Provider; the inner ColorLambda, tag 5, gets just block,
            // customRegistry and formData.
            BlockProvider blockProvider = new BlockProvider(block, modifier, colors, types, customRegistry, onAction, onClick, customContent, onDom);
            ColorLambda blockComposable = new ColorLambda(block, customRegistry, formData, (byte) 5);
            CompositionLocalKt.a(LocalConfig.Provider.b(blockProvider), ComposableLambdaKt.b(-701865557, true, blockComposable, composer), composer, 56);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Restart entry for the recompose scope; calls renderBlock again with the changed flags marked.
     */
    public static final UnitValue renderBlockRecomposable(ComposeModifier modifier, Block block, Map customRegistry, ColorPalette colors, Map types, Map inputValue, ActionHandler2 onAction, ClickHandler2 onClick, Function2 customContent, ClickHandler2 onDom, int content, int modifierVal, Composer composer, int modifierVal2) {
        // Arguments are reordered for renderBlock: composer moves before the flag words, content
        // gets bit 0 set before RecomposeScopeImplKt.a, and modifierVal is forwarded unchanged so
        // the same defaults are chosen again.
        renderBlock(modifier, block, customRegistry, colors, types, inputValue, onAction, onClick, customContent, onDom, composer, RecomposeScopeImplKt.a(content | 1), modifierVal);
        return UnitValue.INSTANCE;
    }

    /**
     * Renders the block inside BlockWrapper.
     */
    public static final UnitValue renderBlockByType(Block block, ComposeModifier modifier, ColorPalette colors, Map types, Map customRegistry, ActionHandler2 onAction, ClickHandler2 onClick, Function2 customContent, ClickHandler2 onDom, FormContext clVal, Composer composer, int clVal2) {
        // Uses the same content & 3 test as provideBlockLocals; the content goes to
        // BlockWrapper.render as a variant-1 BlockContentLambda with flag 48.
        if (composer.H(clVal2 & 1, (clVal2 & 3) != 2)) {
            BlockWrapper.render(block, ComposableLambdaKt.b(-134345109, true, new BlockContentLambda(block, modifier, colors, types, customRegistry, onAction, onClick, customContent, onDom, clVal, (byte) 1), composer), composer, 48);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Renders block content with the renderer for the block's class. Other blocks use the
     * renderer registered for their type, or are logged as unknown.
     */
    public static final UnitValue renderBlockContent(Block block, Map customRegistry, FormContext clVal, Composer composer, int clVal2) {
        // Branches are tested top to bottom and the first instanceof match wins, so a subtype of
        // an earlier class never reaches a later branch. The built-in renderers receive only the
        // composer, never the block.
        if (composer.H(clVal2 & 1, (clVal2 & 3) != 2)) {
            if (block instanceof RowBlock) {
                composer.S(-182932491);
                FlexLayoutKt.FlexContainer(composer, 0);
                composer.I();
            } else if (block instanceof ColBlock) {
                composer.S(-182930891);
                ImageBlockRenderer.render(composer, 0);
                composer.I();
            } else if (block instanceof BlockTitleItem) {
                composer.S(-182929225);
                VideoBlockRenderer.render(composer, 0);
                composer.I();
            } else if (block instanceof ButtonBlock2) {
                composer.S(-182927530);
                ArticleUi.RenderArticle(composer, 0);
                composer.I();
            } else if (block instanceof ButtonBlock) {
                composer.S(-182925800);
                PaywallButton.ButtonContent(composer, 0);
                composer.I();
            } else if (block instanceof ImageBlock) {
                composer.S(-182924041);
                ImageBlockKt.ImageBlock(composer, 0);
                composer.I();
            } else if (block instanceof DividerBlock) {
                composer.S(-182922148);
                DividerBlockRenderer.render(composer, 0);
                composer.I();
            } else if (block instanceof ListBlock) {
                composer.S(-182920298);
                SpacerBlockRenderer.render(composer, 0);
                composer.I();
            } else if (block instanceof BlockFoldableItem) {
                composer.S(-182918502);
                CardBlockRenderer.render(composer, 0);
                composer.I();
            } else if (block instanceof ClickableBlock) {
                composer.S(-182916549);
                ClickHandler.renderButton(composer, 0);
                composer.I();
            } else if (block instanceof LinkBlock || block instanceof BlockEmailFieldItem || block instanceof PasswordFieldBlock || block instanceof BlockPhoneFieldItem || block instanceof BlockMultilineFieldItem) {
                composer.S(-182908709);
                FieldComposables.FormField(composer, 0);
                composer.I();
            } else if (block instanceof SelectFieldItem) {
                composer.S(-182906659);
                FormComposables.buildFormRoot(composer, 0);
                composer.I();
            } else if (block instanceof BlockRadioFieldItem) {
                composer.S(-182904580);
                ProgressBlockRenderer.render(composer, 0);
                composer.I();
            } else if (block instanceof BlockCheckboxFieldItem) {
                composer.S(-182902433);
                IconBlockRenderer.render(composer, 0);
                composer.I();
            } else if (block instanceof DateFieldBlock) {
                composer.S(-182900325);
                DatePickerComposables.render(composer, 0);
                composer.I();
            } else if (block instanceof AvatarBlock) {
                composer.S(-182898275);
                AvatarBlockRenderer.render(composer, 0);
                composer.I();
            } else {
                composer.S(-1374823768);
                // customRegistry is read twice with the same key; when the second read gives null,
                // only the S call with key -1374707767 runs and nothing is drawn. A null
                // customRegistry throws NullPointerException here, which renderBlock's EmptyMap
                // default avoids when bit 4 is set.
                if (customRegistry.get(block.getType()) != null) {
                    composer.S(-1374707766);
                    BlockRendererFn renderer = (BlockRendererFn) customRegistry.get(block.getType());
                    if (renderer == null) {
                        composer.S(-1374707767);
                    } else {
                        composer.S(-182892744);
                        renderer.invoke(block, composer, 0);
                    }
                    composer.I();
                    composer.I();
                } else {
                    // With no registered renderer nothing is drawn. The warning, tagged ACCESS, is
                    // written only when the form context has a logger; for example, type "quote"
                    // logs "Unknown block type: quote".
                    composer.S(-1374616719);
                    composer.I();
                    AccessLogger logger = clVal.logger;
                    if (logger != null) {
                        logger.logWarning("Unknown block type: " + block.getType(), "ACCESS");
                    }
                }
                composer.I();
            }
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Restart entry for the recompose scope; calls renderBlock again with the changed flags marked.
     */
    public static final UnitValue renderBlockRetained(ComposeModifier modifier, Block block, Map customRegistry, ColorPalette colors, Map types, Map inputValue, ActionHandler2 onAction, ClickHandler2 onClick, Function2 customContent, ClickHandler2 onDom, int content, int modifierVal, Composer composer, int modifierVal2) {
        // Same body as renderBlockRecomposable; a change to renderBlock's parameters has to be
        // made in both.
        renderBlock(modifier, block, customRegistry, colors, types, inputValue, onAction, onClick, customContent, onDom, composer, RecomposeScopeImplKt.a(content | 1), modifierVal);
        return UnitValue.INSTANCE;
    }
}
