/*
 * Builds a FormContext from paywall configuration and provides it through the LocalConfig
 * composition local while the caller's content composes. The first PaywallContent follows the
 * Compose compiler convention: n holds a three-bit field for each of the first ten parameters, n2
 * holds one for content, and n3 marks parameters that take their defaults. It folds these into the
 * dirty flags, lets H decide between composing and calling y, and registers a restart lambda that
 * re-enters through the second overload. openUrl opens a link and logs a failure when a logger is
 * present.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.List;

public abstract class PaywallComposables3 {

    /**
     * The cast sits inside the try, so a UrlOpener that is not a DefaultUrlOpener throws
     * ClassCastException into the same catch. With a null logger, any failure is dropped without a
     * trace.
     */
    public static final void openUrl(UrlOpener uriHandler, AccessLogger accessLogger, String str) {
        try {
            ((DefaultUrlOpener) uriHandler).open(str);
        } catch (Exception e) {
            if (accessLogger != null) {
                accessLogger.logError(ErrorReporter.concat("Error while opening url: ", str), e.toString());
            }
        }
    }

    public static final void PaywallContent(ConfigStore configStore,
                                            LocalizedStrings localizedStrings,
                                            StyleCache styleCache,
                                            AccessLogger accessLogger,
                                            FontDownloader fontDownloader,
                                            String selectedFont,
                                            List paywallBlocks,
                                            boolean hasGdprConsent,
                                            List privacyLinks,
                                            LegacyColorsData legacyColors,
                                            TwoArgFunction content,
                                            Composer composer, int n,
                                            int n2, int n3) {
        final ConfigStore configStore2;
        final LocalizedStrings localizedStrings2;
        final StyleCache styleCache2;
        final AccessLogger accessLogger2;
        final FontDownloader fontDownloader2;
        final String selectedFont2;
        final List paywallBlocks2;
        final boolean hasGdprConsent2;
        final List privacyLinks2;
        final LegacyColorsData legacyColors2;
        int dirty = n;

        content.getClass();
        // Each parameter owns a three-bit field of dirty: the first uses mask 6, the next uses
        // mask 48, and each later mask is 8 times the one before. A set bit in n3 fills both flag
        // bits of that field, for example 6 for the first.
        final Composer startedComposer = composer.r(-1187269116);
        if (((n3 & 1) != 0)) {
            dirty |= 6;
            configStore2 = configStore;
        } else if ((n & 6) == 0) {
            // When the caller left a field empty, it becomes 4 if l returns true for the value and
            // 2 otherwise, and a field the caller already filled is kept as given. selectedFont
            // and legacyColors use R instead of l, and hasGdprConsent uses d.
            dirty |= (startedComposer.l(configStore) ? 4 : 2);
            configStore2 = configStore;
        } else {
            configStore2 = configStore;
        }
        if (((n3 & 2) != 0)) {
            dirty |= 48;
            localizedStrings2 = localizedStrings;
        } else if ((n & 48) == 0) {
            dirty |= startedComposer.l(localizedStrings) ? 32 : 16;
            localizedStrings2 = localizedStrings;
        } else {
            localizedStrings2 = localizedStrings;
        }
        if (((n3 & 4) != 0)) {
            dirty |= 384;
            styleCache2 = styleCache;
        } else if ((n & 384) == 0) {
            dirty |= (startedComposer.l(styleCache) ? 256 : 128);
            styleCache2 = styleCache;
        } else {
            styleCache2 = styleCache;
        }
        if (((n3 & 8) != 0)) {
            dirty |= 3072;
            accessLogger2 = accessLogger;
        } else if ((n & 3072) == 0) {
            dirty |= (startedComposer.l(accessLogger) ? 2048 : 1024);
            accessLogger2 = accessLogger;
        } else {
            accessLogger2 = accessLogger;
        }
        if (((n3 & 16) != 0)) {
            dirty |= 24576;
            fontDownloader2 = fontDownloader;
        } else if ((n & 24576) == 0) {
            dirty |= (startedComposer.l(fontDownloader) ? 16384 : 8192);
            fontDownloader2 = fontDownloader;
        } else {
            fontDownloader2 = fontDownloader;
        }
        if (((n3 & 32) != 0)) {
            dirty |= 196608;
            selectedFont2 = selectedFont;
        } else if (((n & 196608) == 0)) {
            dirty |= (startedComposer.R(selectedFont) ? 131072 : 65536);
            selectedFont2 = selectedFont;
        } else {
            selectedFont2 = selectedFont;
        }
        if (((n3 & 64) != 0)) {
            dirty |= 1572864;
            paywallBlocks2 = paywallBlocks;
        } else if ((n & 1572864) == 0) {
            dirty |= (startedComposer.l(paywallBlocks) ? 1048576 : 524288);
            paywallBlocks2 = paywallBlocks;
        } else {
            paywallBlocks2 = paywallBlocks;
        }
        if (((n3 & 128) != 0)) {
            dirty |= 12582912;
            hasGdprConsent2 = hasGdprConsent;
        } else if ((n & 12582912) == 0) {
            dirty |= (startedComposer.d(hasGdprConsent) ? 8388608 : 4194304);
            hasGdprConsent2 = hasGdprConsent;
        } else {
            hasGdprConsent2 = hasGdprConsent;
        }
        if (((n3 & 256) != 0)) {
            dirty |= 100663296;
            privacyLinks2 = privacyLinks;
        } else if ((n & 100663296) == 0) {
            dirty |= (startedComposer.l(privacyLinks) ? 67108864 : 33554432);
            privacyLinks2 = privacyLinks;
        } else {
            privacyLinks2 = privacyLinks;
        }
        if (((n3 & 512) != 0)) {
            dirty |= 805306368;
            legacyColors2 = legacyColors;
        } else if ((n & 805306368) == 0) {
            dirty |= (startedComposer.R(legacyColors) ? 536870912 : 268435456);
            legacyColors2 = legacyColors;
        } else {
            legacyColors2 = legacyColors;
        }

        int dirtyContent;
        // The field for content in n2 is filled the same way but kept apart in dirtyContent.
        if ((n2 & 6) == 0) {
            dirtyContent = n2 | (startedComposer.l(content) ? 4 : 2);
        } else {
            dirtyContent = n2;
        }

        final ConfigStore configStore3;
        final LocalizedStrings localizedStrings3;
        final StyleCache styleCache3;
        final AccessLogger accessLogger3;
        final FontDownloader fontDownloader3;
        final String selectedFont3;
        final List paywallBlocks3;
        final boolean hasGdprConsent3;
        final List privacyLinks3;
        final LegacyColorsData legacyColors3;

        // 0x12492493 picks bit 0 plus the lower flag bit of each of the ten fields. The result
        // equals 306783378 only when bit 0 is clear and every field has that bit set, which field
        // values 2 and 6 do and 4 does not. With all ten fields at 2 and content at 2, H gets
        // false as its second argument; any field at 4 makes it true.
        if (startedComposer.H(dirty & 1, (
                ((dirty & 0x12492493) != 306783378 || (dirtyContent & 3) != 2)))) {

            // In this branch a parameter marked in n3 is replaced by null, or by false for
            // hasGdprConsent, whatever value the caller passed.
            if ((n3 & 1) != 0) {
                configStore3 = null;
            } else {
                configStore3 = configStore2;
            }
            if ((n3 & 2) != 0) {
                localizedStrings3 = null;
            } else {
                localizedStrings3 = localizedStrings2;
            }
            if ((n3 & 4) != 0) {
                styleCache3 = null;
            } else {
                styleCache3 = styleCache2;
            }
            if ((n3 & 8) != 0) {
                accessLogger3 = null;
            } else {
                accessLogger3 = accessLogger2;
            }
            if ((n3 & 16) != 0) {
                fontDownloader3 = null;
            } else {
                fontDownloader3 = fontDownloader2;
            }
            if ((n3 & 32) != 0) {
                selectedFont3 = null;
            } else {
                selectedFont3 = selectedFont2;
            }
            if ((n3 & 64) != 0) {
                paywallBlocks3 = null;
            } else {
                paywallBlocks3 = paywallBlocks2;
            }
            if ((n3 & 128) != 0) {
                hasGdprConsent3 = false;
            } else {
                hasGdprConsent3 = hasGdprConsent2;
            }
            if ((n3 & 256) != 0) {
                privacyLinks3 = null;
            } else {
                privacyLinks3 = privacyLinks2;
            }
            if ((n3 & 512) != 0) {
                legacyColors3 = null;
            } else {
                legacyColors3 = legacyColors2;
            }

            final UrlOpener uriHandler = (UrlOpener) startedComposer.z(PlatformLocals.localUrlOpener);
            ProvidableCompositionLocal providableCompositionLocal = LocalConfig.value;

            // Bitwise | makes both l calls run every time. With ||, the logger check would be
            // skipped whenever the first call returned true.
            boolean listenerInputsChanged = startedComposer.l(uriHandler) | startedComposer.l(accessLogger3);
            Object openUrlListener = startedComposer.g();
            // The listener is rebuilt only when either l call returns true or g returns the
            // sentinel, so the stored listener object is reused otherwise.
            if (listenerInputsChanged || openUrlListener == Composer.Companion.a) {
                openUrlListener = new OpenUrlListener(uriHandler, accessLogger3);
                startedComposer.J(openUrlListener);
            }
            EventListener2 onOpenUrl = (EventListener2) (StateHolder) openUrlListener;

            // A new FormContext is built on every pass through this branch, holding the resolved
            // values and the listener.
            final FormContext formContext = new FormContext(
                    configStore3,
                    localizedStrings3,
                    styleCache3,
                    accessLogger3,
                    fontDownloader3,
                    selectedFont3,
                    paywallBlocks3,
                    hasGdprConsent3,
                    privacyLinks3,
                    legacyColors3,
                    onOpenUrl
            );

            // The flags for content move up three bits into mask 112 with 8 added, so dirtyContent
            // 4 gives (32 & 112) | 8 = 40.
            CompositionLocalKt.a(providableCompositionLocal.b(formContext), content, startedComposer, (dirtyContent << 3 & 112) | 8);

        } else {
            // On the y path no defaults are applied, so the restart lambda sees the values the
            // caller passed.
            startedComposer.y();
            configStore3 = configStore2;
            localizedStrings3 = localizedStrings2;
            styleCache3 = styleCache2;
            accessLogger3 = accessLogger2;
            fontDownloader3 = fontDownloader2;
            selectedFont3 = selectedFont2;
            paywallBlocks3 = paywallBlocks2;
            hasGdprConsent3 = hasGdprConsent2;
            privacyLinks3 = privacyLinks2;
            legacyColors3 = legacyColors2;
        }
        // When x returns a scope, the registered lambda re-enters through the second overload with
        // the resolved values and the original n, n2 and n3. Because n3 is unchanged, defaulted
        // parameters are nulled again on that pass.
        final ScopeUpdateScope scope = startedComposer.x();
        if (scope != null) {
            scope.a((given0, given1) -> PaywallContent(configStore3, localizedStrings3, styleCache3, accessLogger3,
                    fontDownloader3, selectedFont3, paywallBlocks3, hasGdprConsent3, privacyLinks3, legacyColors3,
                    content, n, n2, n3, (Composer) given0, ((Integer) given1).intValue()));
        }
    }

    /**
     * The argument order suits the restart lambda: composer and changed come last, and changed is
     * not used. The flags passed on are a(i | 1), which sets bit 0 of i, and a(i2). It returns
     * UnitValue so the lambda has a value to return.
     */
    public static final UnitValue PaywallContent(
            ConfigStore configStore,
            LocalizedStrings localizedStrings,
            StyleCache styleCache,
            AccessLogger accessLogger,
            FontDownloader fontDownloader,
            String selectedFont,
            List paywallBlocks,
            boolean hasGdprConsent,
            List privacyLinks,
            LegacyColorsData legacyColors,
            TwoArgFunction content,
            int i,
            int i2,
            int defaultMask,
            Composer composer,
            int changed
    ){
        PaywallContent(configStore, localizedStrings, styleCache, accessLogger, fontDownloader, selectedFont, paywallBlocks, hasGdprConsent, privacyLinks, legacyColors, content, composer, RecomposeScopeImplKt.a(i | 1), RecomposeScopeImplKt.a(i2), defaultMask);
        return UnitValue.INSTANCE;
    }

}
