/*
 * Renders the paywall's link section with Jetpack Compose and handles a tap on its link button.
 * BrandHeader and PaywallBody each lay out a centered column with LinkTitle, LinkDescription,
 * LinkButton and SubscribeButtons. PaywallBody also copies its font family into every child's text
 * style. LinkButton takes the link handler, screen context and paywall response from composition
 * locals and builds a LinkClickAction from them, the same values onLinkClick accepts. onLinkClick
 * resolves config values, builds the final url, reports the click to the screen callback and the
 * event emitter, then opens the url unless an event result prevented it. Each composable ends by
 * handing an update object with its resolved arguments to the scope from $composer.x(), and each
 * has a restart helper that calls it again with bit 0 of changed set.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.net.URLEncoder;
import java.util.ArrayList;

import tech.talvodor.access.PaywallEvents;
import tech.talvodor.access.network.responses.PaywallResponse;

public abstract class PaywallLinkKt {
    /**
     * Builds the link url from the config, sends the click events and opens the url
     * unless a listener prevented the default behaviour.
     */
    public static final void onLinkClick(PaywallContext context, ScreenContext screen, PaywallResponse response,
            LinkHandler linkHandler) {
        // The whole body sits in one try. The checked UnsupportedEncodingException from
        // URLEncoder.encode, and anything else thrown, therefore leaves through rethrow without a
        // throws clause.
        try {
            PaywallConfig returnUrlConfig = context.config;
            String returnUrl;
            // Each config value is read from custom data first and falls back to base data when
            // the custom entry is null. Both reads use the key after normalizeKey.
            try {
                Object value = returnUrlConfig.getCustomData().get(returnUrlConfig.normalizeKey("customReturnUrl"));
                // The String cast throws ClassCastException when the stored value has another
                // type, which sends control to the catch below.
                returnUrl = (String) (value == null
                        ? returnUrlConfig.getBaseData().get(returnUrlConfig.normalizeKey("customReturnUrl"))
                        : value);
            } catch (Exception e) {
                // A mismatch is logged only when the config has a logger, naming the offending
                // class or null. The base data entry is then used instead.
                PaywallLogger logger = returnUrlConfig.getLogger();
                if (logger != null) {
                    Object value = returnUrlConfig.getCustomData().get(returnUrlConfig.normalizeKey("customReturnUrl"));
                    ConfigLogs.logTypeMismatch("You cannot set a value of type ", value != null ? value.getClass() : null,
                            " to <customReturnUrl> key", logger, "CONFIG");
                }
                returnUrl = (String) returnUrlConfig.getBaseData().get(returnUrlConfig.normalizeKey("customReturnUrl"));
            }
            // The user id and the link url are resolved the same way as the return url.
            PaywallConfig userIdConfig = context.config;
            String userId;
            try {
                Object value = userIdConfig.getCustomData().get(userIdConfig.normalizeKey("_userId"));
                userId = (String) (value == null
                        ? userIdConfig.getBaseData().get(userIdConfig.normalizeKey("_userId"))
                        : value);
            } catch (Exception e) {
                PaywallLogger logger = userIdConfig.getLogger();
                if (logger != null) {
                    Object value = userIdConfig.getCustomData().get(userIdConfig.normalizeKey("_userId"));
                    ConfigLogs.logTypeMismatch("You cannot set a value of type ", value != null ? value.getClass() : null,
                            " to <_userId> key", logger, "CONFIG");
                }
                userId = (String) userIdConfig.getBaseData().get(userIdConfig.normalizeKey("_userId"));
            }
            PaywallConfig linkUrlConfig = context.config;
            String linkUrl;
            try {
                Object value = linkUrlConfig.getCustomData().get(linkUrlConfig.normalizeKey("linkUrl"));
                linkUrl = (String) (value == null
                        ? linkUrlConfig.getBaseData().get(linkUrlConfig.normalizeKey("linkUrl"))
                        : value);
            } catch (Exception e) {
                PaywallLogger logger = linkUrlConfig.getLogger();
                if (logger != null) {
                    Object value = linkUrlConfig.getCustomData().get(linkUrlConfig.normalizeKey("linkUrl"));
                    ConfigLogs.logTypeMismatch("You cannot set a value of type ", value != null ? value.getClass() : null,
                            " to <linkUrl> key", logger, "CONFIG");
                }
                linkUrl = (String) linkUrlConfig.getBaseData().get(linkUrlConfig.normalizeKey("linkUrl"));
            }
            // url stays empty when no link url is configured. The click events below still fire
            // with that empty url.
            String url = "";
            if (linkUrl != null) {
                // Null values become empty strings before encoding. The encoded texts then fill
                // the {userId} and {returnUrl} placeholders. For example, userId "a b" and
                // returnUrl "r/s" are inserted as "a+b" and "r%2Fs", because URLEncoder turns a
                // space into + and a slash into %2F.
                String encodedUserId = URLEncoder.encode(userId == null ? "" : userId, "UTF-8");
                String withUserId = StringExtensions.replace(linkUrl, "{userId}", encodedUserId);
                String encodedReturnUrl = URLEncoder.encode(returnUrl == null ? "" : returnUrl, "UTF-8");
                url = StringExtensions.replace(withUserId, "{returnUrl}", encodedReturnUrl);
            }
            // First report: a plain click map goes through the screen's event callback, with
            // Boolean.FALSE as its second argument.
            EventCallback eventCallback = screen.eventCallback;
            KeyValue[] clickData = new KeyValue[4];
            clickData[0] = new KeyValue("action", "click");
            // widgetProvider is invoked separately for each map: once here and once for the event
            // below.
            Object widget = screen.widgetProvider.invoke();
            clickData[1] = new KeyValue("widget", widget);
            clickData[2] = new KeyValue("button", "link_button");
            clickData[3] = new KeyValue("url", url);
            eventCallback.invoke(MapBuilders.mapOf(clickData), Boolean.FALSE);
            // Second report: DISCOVERY_LINK_CLICK goes through EventDispatcher.emit, and the
            // returned list is checked below for a prevented default.
            EventEmitter events = context.events;
            PaywallEvents event = PaywallEvents.DISCOVERY_LINK_CLICK;
            KeyValue[] eventData = new KeyValue[4];
            Object eventWidget = screen.widgetProvider.invoke();
            eventData[0] = new KeyValue("widget", eventWidget);
            // Unlike the click map, the event also carries the response's action name.
            String actionName = response.getActionName();
            eventData[1] = new KeyValue("actionName", actionName);
            eventData[2] = new KeyValue("button", "link_button");
            eventData[3] = new KeyValue("url", url);
            ArrayList results = EventDispatcher.emit(events, event, MapBuilders.mapOf(eventData), 4);
            // linkUrl is read again, with the same fallback and logging, to decide whether
            // anything can be opened.
            PaywallConfig checkConfig = context.config;
            String configuredLinkUrl;
            try {
                Object value = checkConfig.getCustomData().get(checkConfig.normalizeKey("linkUrl"));
                configuredLinkUrl = (String) (value == null
                        ? checkConfig.getBaseData().get(checkConfig.normalizeKey("linkUrl"))
                        : value);
            } catch (Exception e) {
                PaywallLogger logger = checkConfig.getLogger();
                if (logger != null) {
                    Object value = checkConfig.getCustomData().get(checkConfig.normalizeKey("linkUrl"));
                    ConfigLogs.logTypeMismatch("You cannot set a value of type ", value != null ? value.getClass() : null,
                            " to <linkUrl> key", logger, "CONFIG");
                }
                configuredLinkUrl = (String) checkConfig.getBaseData().get(checkConfig.normalizeKey("linkUrl"));
            }
            // Both null and "" count as unconfigured and lead to the error log at the end instead
            // of opening the url.
            if (configuredLinkUrl != null && configuredLinkUrl.length() != 0) {
                // Results are scanned in order. The first one with defaultPrevented set ends the
                // method before openUrl, so a single such result is enough to block the default.
                if (!results.isEmpty()) {
                    int size = results.size();
                    int index = 0;
                    while (index < size) {
                        Object result = results.get(index);
                        index++;
                        if (((EventResult) result).defaultPrevented) {
                            // This is the context's logger, not the config logger used for type
                            // mismatches.
                            PaywallLogger logger = context.logger;
                            logger.debug("Discovery link click default behaviour prevented");
                            return;
                        }
                    }
                }
                // Reached only when the link is configured and no result prevented the default.
                // The built url is passed, not the raw config value.
                linkHandler.openUrl.invoke(url);
                return;
            }
            PaywallLogger logger = context.logger;
            logger.error("No link_url config value has been provided, cannot open url", "ACCESS");
        } catch (Throwable error) {
            // rethrow never returns; the throw keyword only tells Java that this path ends.
            throw rethrow(error);
        }
    }

    /**
     * Shows the link title text.
     */
    public static final void LinkTitle(ComposeModifier modifier, ComposeTextStyle style, int textAlign,
            Composer composer, int changed, int defaults) {
        Composer $composer = composer.r(2043262649);
        // dirty keeps 3-bit slots per parameter: modifier in 0xe, style in 0x70, textAlign in
        // 0x380. The defaults bits 1, 2 and 4 mark the modifier, style and textAlign as defaulted.
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        // A defaulted modifier sets its slot to 6. Otherwise, when changed leaves the slot empty,
        // the slot gets 4 or 2 depending on $composer.R(modifier).
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = ($composer.R(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        ComposeTextStyle currentStyle;
        if (styleDefault != 0) {
            dirty |= 0x30;
            currentStyle = style;
        } else if ((changed & 0x30) == 0) {
            currentStyle = style;
            dirty |= $composer.R(style) ? 32 : 16;
        } else {
            currentStyle = style;
        }
        // textAlign reports 128 when defaulted, and otherwise 256 or 128 depending on
        // $composer.i(textAlign).
        if ((changed & 0x180) == 0) {
            int alignFlag;
            if ((defaults & 4) == 0 && $composer.i(textAlign)) {
                alignFlag = 256;
            } else {
                alignFlag = 128;
            }
            dirty |= alignFlag;
        }
        // Worked mask: 0x93 covers bit 0 plus the low bit of each slot, and 146 is 0x92. The
        // second argument is therefore false only when bit 0 is clear and the low bits 2, 16 and
        // 128 are all set, as with dirty 2|16|128. A slot holding 4, 32 or 256 alone makes it
        // true.
        if ($composer.H(dirty & 1, (dirty & 0x93) != 146)) {
            $composer.q();
            // With bit 0 of changed set, as the restart helpers pass it, and $composer.E() false,
            // defaults are not reassigned. The textAlign slot is still cleared when it is
            // defaulted.
            if ((changed & 1) != 0 && !$composer.E()) {
                $composer.y();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                // Otherwise each defaulted argument gets its value here: EmptyModifier,
                // ComposeTextStyle.DEFAULT, and textAlign 5 with the 0x380 slot cleared.
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.INSTANCE;
                }
                if (styleDefault != 0) {
                    currentStyle = ComposeTextStyle.DEFAULT;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                    textAlign = 5;
                }
            }
            $composer.Q();
            // The flags are remapped for PaywallText. The modifier slot stays at 0xe. Style moves
            // from 0x70 to 0x70000 (shift 12), and textAlign moves from 0x380 to 0xe000000 (shift
            // 18). These match 3-bit slots for argument positions 0, 15 and 8 of this call.
            PaywallTextKt.PaywallText(currentModifier, 0L, 0L, null, null, null, 0L, null,
                    new ComposeTextAlign(textAlign), 0L, 0, false, 0, 0, null, currentStyle, "link_title", null,
                    $composer, dirty & 0xe | dirty << 18 & 0xe000000, dirty << 12 & 0x70000 | 0x180000, 163582);
        } else {
            $composer.y();
        }
        // The update object captures the resolved arguments plus the original changed and
        // defaults. LinkTitle passes the byte 1 where LinkDescription passes 0.
        ScopeUpdateScope scope = $composer.x();
        if (scope != null) {
            scope.a(new LinkUpdate(currentModifier, currentStyle, textAlign, changed, defaults, (byte) 1));
        }
    }

    /**
     * Recomposes {@link #LinkTitle}.
     */
    public static final UnitValue restartLinkTitle(ComposeModifier modifier, ComposeTextStyle style, int textAlign,
            int changed, int defaults, Composer composer, int unused) {
        // Bit 0 is forced on in changed before it goes through RecomposeScopeImplKt.a. LinkTitle
        // tests that bit to pick the branch that skips default assignment. The trailing int is
        // ignored.
        LinkTitle(modifier, style, textAlign, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Recomposes {@link #PaywallBody}.
     */
    public static final UnitValue restartPaywallBody(ComposeModifier modifier, ComposeModifier buttonModifier,
            ComposeFontFamily fontFamily, int changed, int defaults, Composer composer, int unused) {
        PaywallBody(modifier, buttonModifier, fontFamily, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Recomposes {@link #SubscribeButtons}.
     */
    public static final UnitValue restartSubscribeButtons(ComposeModifier modifier, ComposeFontFamily fontFamily,
            int changed, int defaults, Composer composer, int unused) {
        SubscribeButtons(modifier, fontFamily, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Recomposes {@link #LinkDescription}.
     */
    public static final UnitValue restartLinkDescription(ComposeModifier modifier, ComposeTextStyle style,
            int textAlign, int changed, int defaults, Composer composer, int unused) {
        LinkDescription(modifier, style, textAlign, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Recomposes {@link #BrandHeader}.
     */
    public static final UnitValue restartBrandHeader(ComposeModifier modifier, int changed, int defaults,
            Composer composer, int unused) {
        BrandHeader(modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Recomposes {@link #LinkButton}.
     */
    public static final UnitValue restartLinkButton(ComposeModifier modifier, ComposeTextStyle style,
            ComposeModifier buttonModifier, int textAlign, FormContext formContext, int changed, int defaults,
            Composer composer, int unused) {
        // The composer moves from after the update arguments to just before changed, in
        // LinkButton's own order.
        LinkButton(modifier, style, buttonModifier, textAlign, formContext, composer,
                RecomposeScopeImplKt.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Brand logo followed by the link title, description, button and the subscribe buttons.
     */
    public static final void BrandHeader(ComposeModifier modifier, Composer composer, int changed, int defaults) {
        Composer $composer = composer.r(-1653804807);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = ($composer.R(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // Only the modifier can be defaulted (defaults bit 1). The body is skipped only when bit 0
        // of dirty is clear and bit 1 is set.
        if ($composer.H(dirty & 1, (dirty & 3) != 2)) {
            // empty also serves below as the base of SubscribeButtons' full-width modifier.
            EmptyModifier empty = EmptyModifier.INSTANCE;
            if (modifierDefault != 0) {
                currentModifier = empty;
            }
            // The brand logo key is looked up in the screen context's style set. The column fills
            // the width, centers its children and spaces them 16 apart.
            PaywallContext context = ((ScreenContext) $composer.z(PaywallLocals.localScreenContext)).context;
            StyleSet styles = context.styles;
            ComposeModifier fillModifier = SizeModifiers.fraction(currentModifier, 1.0F);
            ComposeAlignment alignment = Alignments.CENTER;
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayouts.columnPolicy(
                    new SpacingSpec(16.0F, true, new SpacingAlignment((byte) 0)), alignment, $composer, 54);
            int hash = Long.hashCode($composer.A());
            PersistentCompositionLocalMap localMap = $composer.D();
            ComposeModifier materialized = ModifierMaterializer.materialize($composer, fillModifier);
            UiNodeFactory factory = UiNode.FACTORY;
            NodeConstructor constructor = UiNodeFactory.CONSTRUCTOR;
            if ($composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer.t();
            if ($composer.m()) {
                $composer.n(constructor);
            } else {
                $composer.F();
            }
            // The measure policy and local map are applied first, then the materialized modifier
            // together with the hash update, before any child is emitted.
            NodePolicyUpdater.apply(factory, $composer, columnMeasurePolicy, $composer, localMap);
            Updater.c($composer, materialized, NodeHashUpdater.apply(factory, $composer, hash, $composer));
            ImageComposables.renderImage(null, (String) styles.get("brandLogo"), $composer, 0, 1);
            StaticProvidableCompositionLocal styleSetLocal = TextStyleLocals.styleSetLocal;
            // Each text child reads its style from TextStyleLocals.styleSetLocal and passes
            // textAlign 3 with defaults 1, so only its modifier is defaulted.
            LinkTitle(null, ((TextStyles) $composer.z(styleSetLocal)).titleStyle, 3, $composer, 0, 1);
            LinkDescription(null, ((TextStyles) $composer.z(styleSetLocal)).bodyStyle, 3, $composer, 0, 1);
            // defaults 21 is 1+4+16: the modifier, button modifier and form context take their
            // defaults, while style and textAlign 3 are given.
            LinkButton(null, ((TextStyles) $composer.z(styleSetLocal)).bodyStyle, null, 3, null, $composer, 0, 21);
            // changed 6 fills the modifier slot, and defaults 2 makes SubscribeButtons use
            // ComposeFontFamily.DEFAULT.
            SubscribeButtons(SizeModifiers.fraction(empty, 1.0F), null, $composer, 6, 2);
            $composer.P();
        } else {
            $composer.y();
        }
        ScopeUpdateScope scope = $composer.x();
        if (scope != null) {
            scope.a(new BrandHeaderUpdate(currentModifier, changed, defaults, (byte) 1));
        }
    }

    /**
     * Shows the link description text.
     */
    public static final void LinkDescription(ComposeModifier modifier, ComposeTextStyle style, int textAlign,
            Composer composer, int changed, int defaults) {
        // Same flag layout, skip test and default handling as LinkTitle. Only the group key, the
        // "link_desc" key and the byte 0 in LinkUpdate differ.
        Composer $composer = composer.r(830310814);
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = ($composer.R(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        ComposeTextStyle currentStyle;
        if (styleDefault != 0) {
            dirty |= 0x30;
            currentStyle = style;
        } else if ((changed & 0x30) == 0) {
            currentStyle = style;
            dirty |= $composer.R(style) ? 32 : 16;
        } else {
            currentStyle = style;
        }
        if ((changed & 0x180) == 0) {
            int alignFlag;
            if ((defaults & 4) == 0 && $composer.i(textAlign)) {
                alignFlag = 256;
            } else {
                alignFlag = 128;
            }
            dirty |= alignFlag;
        }
        if ($composer.H(dirty & 1, (dirty & 0x93) != 146)) {
            $composer.q();
            if ((changed & 1) != 0 && !$composer.E()) {
                $composer.y();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.INSTANCE;
                }
                if (styleDefault != 0) {
                    currentStyle = ComposeTextStyle.DEFAULT;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                    textAlign = 5;
                }
            }
            $composer.Q();
            PaywallTextKt.PaywallText(currentModifier, 0L, 0L, null, null, null, 0L, null,
                    new ComposeTextAlign(textAlign), 0L, 0, false, 0, 0, null, currentStyle, "link_desc", null,
                    $composer, dirty & 0xe | dirty << 18 & 0xe000000, dirty << 12 & 0x70000 | 0x180000, 163582);
        } else {
            $composer.y();
        }
        ScopeUpdateScope scope = $composer.x();
        if (scope != null) {
            scope.a(new LinkUpdate(currentModifier, currentStyle, textAlign, changed, defaults, (byte) 0));
        }
    }

    /**
     * Shows a button that opens the configured link url.
     */
    public static final void LinkButton(ComposeModifier modifier, ComposeTextStyle style,
            ComposeModifier buttonModifier, int textAlign, FormContext formContext, Composer composer, int changed,
            int defaults) {
        Composer $composer = composer.r(183267604);
        // Slots are 0xe modifier, 0x70 style, 0x380 button modifier, 0x1c00 textAlign and 0xe000
        // form context. The defaults bits 1, 2, 4, 8 and 16 mark the same five in that order.
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = ($composer.R(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int styleDefault = defaults & 2;
        ComposeTextStyle currentStyle;
        if (styleDefault != 0) {
            dirty |= 0x30;
            currentStyle = style;
        } else if ((changed & 0x30) == 0) {
            currentStyle = style;
            dirty |= $composer.R(style) ? 32 : 16;
        } else {
            currentStyle = style;
        }
        int buttonModifierDefault = defaults & 4;
        ComposeModifier currentButtonModifier;
        if (buttonModifierDefault != 0) {
            dirty |= 0x180;
            currentButtonModifier = buttonModifier;
        } else if ((changed & 0x180) == 0) {
            currentButtonModifier = buttonModifier;
            dirty |= $composer.R(buttonModifier) ? 256 : 128;
        } else {
            currentButtonModifier = buttonModifier;
        }
        // textAlign reports 1024 when defaulted, and otherwise 2048 or 1024 from
        // $composer.i(textAlign).
        if ((changed & 0xc00) == 0) {
            int alignFlag;
            if ((defaults & 8) == 0 && $composer.i(textAlign)) {
                alignFlag = 2048;
            } else {
                alignFlag = 1024;
            }
            dirty |= alignFlag;
        }
        int formContextDefault = defaults & 0x10;
        FormContext currentFormContext;
        if (formContextDefault != 0) {
            dirty |= 0x6000;
            currentFormContext = formContext;
        } else if ((changed & 0x6000) == 0) {
            currentFormContext = formContext;
            dirty |= $composer.R(formContext) ? 16384 : 8192;
        } else {
            currentFormContext = formContext;
        }
        // 0x2493 picks bit 0 and the low bit of each slot, and 9362 is 0x2492. The body is skipped
        // only when bit 0 is clear and all five low bits 2, 16, 128, 1024 and 8192 are set.
        if ($composer.H(dirty & 1, (dirty & 0x2493) != 9362)) {
            $composer.q();
            EmptyModifier empty = EmptyModifier.INSTANCE;
            if ((changed & 1) != 0 && !$composer.E()) {
                $composer.y();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = empty;
                }
                if (styleDefault != 0) {
                    currentStyle = ComposeTextStyle.DEFAULT;
                }
                if (buttonModifierDefault != 0) {
                    currentButtonModifier = empty;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                    textAlign = 5;
                }
                if (formContextDefault != 0) {
                    // A defaulted form context is null.
                    currentFormContext = null;
                }
            }
            $composer.Q();
            // The link handler, screen context and response come from composition locals rather
            // than parameters. The response is taken from the current PaywallState.
            LinkHandler linkHandler = (LinkHandler) $composer.z(LocalConfig.linkHandler);
            ScreenContext screen = (ScreenContext) $composer.z(PaywallLocals.localScreenContext);
            PaywallResponse response = ((PaywallState) $composer.z(PaywallLocals.localPaywallState)).response;
            PaywallContext context = screen.context;
            // The row fills the width from a fresh EmptyModifier. The caller's modifier goes to
            // PaywallButton instead.
            ComposeModifier fillModifier = SizeModifiers.fraction(empty, 1.0F);
            RowMeasurePolicy rowMeasurePolicy = RowLayouts.rowPolicy(Arrangements.HORIZONTAL,
                    Alignments.ROW_VERTICAL, $composer, 6);
            int hash = Long.hashCode($composer.A());
            PersistentCompositionLocalMap localMap = $composer.D();
            ComposeModifier materialized = ModifierMaterializer.materialize($composer, fillModifier);
            UiNodeFactory factory = UiNode.FACTORY;
            NodeConstructor constructor = UiNodeFactory.CONSTRUCTOR;
            if ($composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer.t();
            if ($composer.m()) {
                $composer.n(constructor);
            } else {
                $composer.F();
            }
            NodePolicyUpdater.apply(factory, $composer, rowMeasurePolicy, $composer, localMap);
            Updater.c($composer, materialized, NodeHashUpdater.apply(factory, $composer, hash, $composer));
            // The non-short-circuit | runs all four $composer.l checks. A new LinkClickAction is
            // made and passed to $composer.J only when one of them returns true or $composer.g()
            // returned Composer.Companion.a. Otherwise the value from $composer.g() is used.
            boolean invalid = $composer.l(context) | $composer.l(screen) | $composer.l(response)
                    | $composer.l(linkHandler);
            Object clickAction = $composer.g();
            if (invalid || clickAction == Composer.Companion.a) {
                clickAction = new LinkClickAction(context, screen, response, linkHandler);
                $composer.J(clickAction);
            }
            // The flags are remapped for PaywallButton. The modifier slot stays at 0xe. The button
            // modifier moves from 0x380 to 0x70 (shift right 3), and the form context moves from
            // 0xe000 to 0x1c00000 (shift left 9). These match argument positions 0, 1 and 7.
            // LinkButtonContent builds the label from textAlign and the style.
            PaywallButtonKt.PaywallButton(currentModifier, currentButtonModifier, (ClickAction) clickAction, null,
                    null, true, null, currentFormContext,
                    ComposableLambdaKt.b(104126205, true, new LinkButtonContent(textAlign, currentStyle), $composer),
                    $composer, dirty & 0xe | 0x6030000 | dirty >> 3 & 0x70 | dirty << 9 & 0x1c00000, 88);
            $composer.P();
        } else {
            $composer.y();
        }
        ScopeUpdateScope scope = $composer.x();
        if (scope != null) {
            scope.a(new LinkButtonUpdate(currentModifier, currentStyle, currentButtonModifier, textAlign,
                    currentFormContext, changed, defaults, (byte) 0));
        }
    }

    /**
     * Row with the action, subscribe and secondary buttons, depending on the screen state.
     */
    public static final void SubscribeButtons(ComposeModifier modifier, ComposeFontFamily fontFamily,
            Composer composer, int changed, int defaults) {
        Composer $composer = composer.r(1787192315);
        // The modifier uses slot 0xe and the font family slot 0x70. Defaults bit 1 covers the
        // modifier and bit 2 the font family.
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | ($composer.R(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        ComposeFontFamily currentFontFamily;
        // A defaulted font family reports 16. Otherwise it reports 32 or 16 from
        // $composer.R(fontFamily).
        if ((changed & 0x30) == 0) {
            int fontFlag;
            if ((defaults & 2) == 0) {
                currentFontFamily = fontFamily;
                if ($composer.R(fontFamily)) {
                    fontFlag = 32;
                } else {
                    fontFlag = 16;
                }
            } else {
                currentFontFamily = fontFamily;
                fontFlag = 16;
            }
            dirty |= fontFlag;
        } else {
            currentFontFamily = fontFamily;
        }
        // 0x13 is bit 0 plus the low bits 2 and 16. Only 18, with both low bits set and bit 0
        // clear, skips the body.
        if ($composer.H(dirty & 1, (dirty & 0x13) != 18)) {
            $composer.q();
            if ((changed & 1) != 0 && !$composer.E()) {
                $composer.y();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.INSTANCE;
                }
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                    // A defaulted font family becomes ComposeFontFamily.DEFAULT, and its slot bits
                    // are cleared.
                    currentFontFamily = ComposeFontFamily.DEFAULT;
                }
            }
            $composer.Q();
            ScreenContext screen = (ScreenContext) $composer.z(PaywallLocals.localScreenContext);
            ComposeAlignment alignment = Alignments.CENTER;
            // The buttons sit in a row spaced 30 apart with centered alignment. The row uses the
            // caller's modifier directly, without a full-width fraction.
            RowMeasurePolicy rowMeasurePolicy = RowLayouts.rowPolicy(
                    new SpacingSpec(30.0F, true, new AlignmentAdapter(alignment, (byte) 1)), Alignments.ROW_VERTICAL,
                    $composer, 6);
            int hash = Long.hashCode($composer.A());
            PersistentCompositionLocalMap localMap = $composer.D();
            ComposeModifier materialized = ModifierMaterializer.materialize($composer, currentModifier);
            UiNodeFactory factory = UiNode.FACTORY;
            NodeConstructor constructor = UiNodeFactory.CONSTRUCTOR;
            if ($composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer.t();
            if ($composer.m()) {
                $composer.n(constructor);
            } else {
                $composer.F();
            }
            NodePolicyUpdater.apply(factory, $composer, rowMeasurePolicy, $composer, localMap);
            Updater.c($composer, materialized, NodeHashUpdater.apply(factory, $composer, hash, $composer));
            // With showActionButton true, the action button comes first. With it false, a
            // subscribe button comes first only when both hasSecondaryButton and
            // hasSubscribeButton hold. The second block then adds the secondary button when
            // present, or a subscribe button when only hasSubscribeButton holds. So
            // false/true/true yields subscribe then secondary, and true/false/true yields action
            // then subscribe.
            if ((Boolean) screen.showActionButton.invoke()) {
                // Each branch calls $composer.S with its own key before its content and
                // $composer.I() after it. Both empty branches use the same key.
                $composer.S(866369266);
                // dirty & 0x70 forwards only the font family slot.
                ActionButtonKt.ActionButton(null, currentFontFamily, $composer, dirty & 0x70, 1);
                $composer.I();
            } else {
                if (screen.hasSecondaryButton && screen.hasSubscribeButton) {
                    $composer.S(866495529);
                    // | 6 fills the first slot, which holds the literal "subscribe".
                    ActionButtonKt.ActionButton("subscribe", currentFontFamily, $composer, dirty & 0x70 | 6, 0);
                } else {
                    $composer.S(860408555);
                }
                $composer.I();
            }
            boolean hasSecondaryButton = screen.hasSecondaryButton;
            if (hasSecondaryButton) {
                $composer.S(866602510);
                SecondaryButtonKt.SecondaryButton(null, currentFontFamily, $composer, dirty & 0x70, 1);
                $composer.I();
            } else {
                if (!hasSecondaryButton && screen.hasSubscribeButton) {
                    $composer.S(866733609);
                    ActionButtonKt.ActionButton("subscribe", currentFontFamily, $composer, dirty & 0x70 | 6, 0);
                } else {
                    $composer.S(860408555);
                }
                $composer.I();
            }
            $composer.P();
        } else {
            $composer.y();
        }
        ScopeUpdateScope scope = $composer.x();
        if (scope != null) {
            scope.a(new SubscribeButtonsUpdate(currentModifier, currentFontFamily, changed, defaults, (byte) 0));
        }
    }

    /**
     * Shows the link title, description, button and the subscribe buttons with the given font family.
     */
    public static final void PaywallBody(ComposeModifier modifier, ComposeModifier buttonModifier,
            ComposeFontFamily fontFamily, Composer composer, int changed, int defaults) {
        Composer $composer = composer.r(-1602763504);
        // Slots are 0xe modifier, 0x70 button modifier and 0x380 font family. Defaults bits 1 and
        // 2 cover the two modifiers, and fontFamily is used as passed.
        int modifierDefault = defaults & 1;
        int dirty;
        ComposeModifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = ($composer.R(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int buttonModifierDefault = defaults & 2;
        ComposeModifier currentButtonModifier;
        if (buttonModifierDefault != 0) {
            dirty |= 0x30;
            currentButtonModifier = buttonModifier;
        } else if ((changed & 0x30) == 0) {
            currentButtonModifier = buttonModifier;
            dirty |= $composer.R(buttonModifier) ? 32 : 16;
        } else {
            currentButtonModifier = buttonModifier;
        }
        if ((changed & 0x180) == 0) {
            dirty |= $composer.R(fontFamily) ? 256 : 128;
        }
        // Same skip test as LinkTitle: 0x93 against 146, using the low bits 2, 16 and 128.
        if ($composer.H(dirty & 1, (dirty & 0x93) != 146)) {
            EmptyModifier empty = EmptyModifier.INSTANCE;
            if (modifierDefault != 0) {
                currentModifier = empty;
            }
            currentButtonModifier = buttonModifierDefault != 0 ? empty : currentButtonModifier;
            // As in BrandHeader, the column fills the width, centers its children and spaces them
            // 16 apart, but it starts from the caller's modifier.
            ComposeModifier fillModifier = SizeModifiers.fraction(currentModifier, 1.0F);
            ComposeAlignment alignment = Alignments.CENTER;
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayouts.columnPolicy(
                    new SpacingSpec(16.0F, true, new SpacingAlignment((byte) 0)), alignment, $composer, 54);
            int hash = Long.hashCode($composer.A());
            PersistentCompositionLocalMap localMap = $composer.D();
            ComposeModifier materialized = ModifierMaterializer.materialize($composer, fillModifier);
            UiNodeFactory factory = UiNode.FACTORY;
            NodeConstructor constructor = UiNodeFactory.CONSTRUCTOR;
            if ($composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer.t();
            if ($composer.m()) {
                $composer.n(constructor);
            } else {
                $composer.F();
            }
            NodePolicyUpdater.apply(factory, $composer, columnMeasurePolicy, $composer, localMap);
            Updater.c($composer, materialized, NodeHashUpdater.apply(factory, $composer, hash, $composer));
            StaticProvidableCompositionLocal styleSetLocal = TextStyleLocals.styleSetLocal;
            // Each child style is a copy of the shared title or body style with fontFamily set, so
            // one font family reaches every text.
            LinkTitle(null, ComposeTextStyle.copy(((TextStyles) $composer.z(styleSetLocal)).titleStyle, 0L, 0L, null,
                    fontFamily, 0L, 0, 0L, null, 16777183), 3, $composer, 0, 1);
            LinkDescription(null, ComposeTextStyle.copy(((TextStyles) $composer.z(styleSetLocal)).bodyStyle, 0L, 0L,
                    null, fontFamily, 0L, 0, 0L, null, 16777183), 3, $composer, 0, 1);
            // dirty << 3 & 0x380 moves the button modifier slot from 0x70 to LinkButton's third
            // slot, 0x380. defaults 17 is 1+16, so only the modifier and form context are
            // defaulted.
            LinkButton(null, ComposeTextStyle.copy(((TextStyles) $composer.z(styleSetLocal)).bodyStyle, 0L, 0L, null,
                    fontFamily, 0L, 0, 0L, null, 16777183), currentButtonModifier, 3, null,
                    $composer, dirty << 3 & 0x380, 17);
            // dirty >> 3 & 0x70 moves the font family slot from 0x380 to SubscribeButtons' second
            // slot, and 6 fills its modifier slot. defaults 0 keeps the given font family.
            SubscribeButtons(SizeModifiers.fraction(empty, 1.0F), fontFamily, $composer, dirty >> 3 & 0x70 | 6, 0);
            $composer.P();
        } else {
            $composer.y();
        }
        ScopeUpdateScope scope = $composer.x();
        if (scope != null) {
            scope.a(new PaywallBodyUpdate(currentModifier, currentButtonModifier, fontFamily, changed, defaults,
                    (byte) 0));
        }
    }

    // Rethrows checked exceptions (such as the URL encoding ones) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased. The original Throwable, checked
        // or not, is thrown as is, and the method never returns normally.
        throw (T) thrown;
    }
}
