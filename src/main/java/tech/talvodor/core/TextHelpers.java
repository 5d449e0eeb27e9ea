/*
 * Helpers for rendering text and content blocks in Compose. parseHtml fills {key} placeholders
 * through resolveTemplate and replacePlaceholders, runs the result through Android's Html parser,
 * and rebuilds each platform span as an AnnotatedString style, paragraph style, annotation or
 * link. Other helpers parse CSS-like colours and digit strings, rewrite date patterns for
 * SimpleDateFormat, and flatten nested blocks into matching leaves. They also load a named custom
 * font through a Compose effect and evaluate display conditions against groups, contexts, filters
 * and variables. The composable helpers read FormLocals.FORM_CONTEXT from the composer, which
 * supplies template variables, fonts, the font downloader and the logger.
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public abstract class TextHelpers {
    /**
     * Turns an HTML string into an AnnotatedString for Compose text. Placeholders are resolved
     * first, then every span Html.fromHtml produces is converted in one pass, and trailing line
     * breaks are trimmed at the end. Each exit calls composer.I() to match the composer.S call at
     * entry; html must be non-null.
     */
    public static final AnnotatedString parseHtml(String html, Map customTags, LinkHandler linkHandler, Composer composer, int i) {
        html.getClass();
        composer.S(-386010706);
        // When bit value 8 is set in i, any passed linkHandler is discarded and links are built
        // without one.
        if ((i & 8) != 0) {
            linkHandler = null;
        }
        // Passing 0 as the flags keeps customTags, since resolveTemplate swaps the map for an
        // empty one only when bit value 4 is set.
        String resolvedHtml = resolveTemplate(html, customTags, composer, 0);
        int stableFlags = AnnotatedString.stable;
        LinkConfig linkConfig = new LinkConfig(null, 15);
        // The leading tag is not standard HTML, so Html.fromHtml hands it to the tag handler
        // ContentTagHandler.DEFAULT along with any other unknown tags.
        Spanned spanned = Html.fromHtml(StringConcat.concat("<ContentHandlerReplacementTag />", resolvedHtml), 63, null, ContentTagHandler.DEFAULT);
        AnnotatedStringBuilder annotatedStringBuilder = new AnnotatedStringBuilder(spanned.length());
        if ((Object) spanned instanceof AnnotatedString) {
            annotatedStringBuilder.append((AnnotatedString) (Object) spanned);
        } else {
            annotatedStringBuilder.text.append(spanned);
        }
        // Spans are collected over the builder's full text, which at this point has the same
        // length as the parsed text, and are handled in the order getSpans returns them.
        Object[] spans = spanned.getSpans(0, annotatedStringBuilder.text.length(), Object.class);
        int length = spans.length;
        for (int i4 = 0; i4 < length; i4++) {
            Object obj = spans[i4];
            long rangeIndices = AppUtils.packRange(spanned.getSpanStart(obj), spanned.getSpanEnd(obj));
            int rangeStableFlags = TextRanges.stable;
            // The packed range keeps start in the high 32 bits and end in the low 32 bits; for
            // example, (3L << 32) | 10 unpacks to start 3 and end 10.
            int start = (int) (rangeIndices >> 32);
            int end = (int) (rangeIndices & 4294967295L);
            // AbsoluteSizeSpan is skipped, so absolute font sizes from the HTML are dropped; any
            // span type not matched below is also ignored.
            if (!(obj instanceof AbsoluteSizeSpan)) {
                if (obj instanceof AlignmentSpan) {
                    Layout.Alignment alignment = ((AlignmentSpan) obj).getAlignment();
                    // Switch-map index 1 becomes 5, 2 becomes 3 and 3 becomes 6; a null alignment
                    // (index -1) or any other index becomes 0 in the ParagraphStyle.
                    int alignmentIndex = alignment == null ? -1 : AlignmentSwitchMap.$SwitchMap$android$text$Layout$Alignment[alignment.ordinal()];
                    annotatedStringBuilder.ranges.add(new Range(new ParagraphStyle(alignmentIndex != 1 ? alignmentIndex != 2 ? alignmentIndex != 3 ? 0 : 6 : 3 : 5, null, 510), start, end, 8));
                } else if (obj instanceof AnnotationSpan) {
                    AnnotationSpan annotationSpan = (AnnotationSpan) obj;
                    annotatedStringBuilder.ranges.add(new Range(annotationSpan.key, start, end, new StringAnnotation(annotationSpan.value)));
                } else if (obj instanceof BackgroundColorSpan) {
                    annotatedStringBuilder.addStyle(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, SubscriptionRefresher.toColor(((BackgroundColorSpan) obj).getBackgroundColor()), null, null, 63487), start, end);
                } else if (obj instanceof ListItemSpan) {
                    long indentUnit = ListItemMarker.INDENT;
                    ListItemSpan listItemSpan = (ListItemSpan) obj;
                    int level = listItemSpan.level;
                    UnitPacking.checkUnit(indentUnit);
                    // The indent is ListItemMarker.INDENT's value scaled by the nesting level,
                    // keeping INDENT's unit bits, so level 2 gives twice the base indent and level
                    // 0 gives none. The same value fills both indent fields, and the marker is
                    // added as a second range over the same text.
                    long indent = UnitPacking.pack(UnitValues.value(indentUnit) * level, indentUnit & 0xff00000000L);
                    ListItemMarker marker = listItemSpan.marker;
                    annotatedStringBuilder.ranges.add(new Range(new ParagraphStyle(0, new Indent(indent, indent), 503), start, end, 8));
                    annotatedStringBuilder.ranges.add(new Range(marker, start, end, 8));
                } else if (obj instanceof ForegroundColorSpan) {
                    annotatedStringBuilder.addStyle(new SpanStyle(SubscriptionRefresher.toColor(((ForegroundColorSpan) obj).getForegroundColor()), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), start, end);
                } else if (obj instanceof RelativeSizeSpan) {
                    annotatedStringBuilder.addStyle(new SpanStyle(0L, UnitPacking.pack(((RelativeSizeSpan) obj).getSizeChange(), 8589934592L), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533), start, end);
                } else if (obj instanceof StrikethroughSpan) {
                    annotatedStringBuilder.addStyle(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, ComposeTextDecoration.LINE_THROUGH, null, 61439), start, end);
                } else if (obj instanceof StyleSpan) {
                    // Android style 1 is bold, 2 italic and 3 bold italic; 0 or any other value
                    // adds no style.
                    int style = ((StyleSpan) obj).getStyle();
                    SpanStyle spanStyle = null;
                    if (style == 1) {
                        spanStyle = new SpanStyle(0L, 0L, ComposeBrush.BOLD, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531);
                    } else if (style == 2) {
                        spanStyle = new SpanStyle(0L, 0L, null, new ComposeFontStyle(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527);
                    } else if (style == 3) {
                        spanStyle = new SpanStyle(0L, 0L, ComposeBrush.BOLD, new ComposeFontStyle(1), null, null, null, 0L, null, null, null, 0L, null, null, 65523);
                    }
                    if (spanStyle != null) {
                        annotatedStringBuilder.addStyle(spanStyle, start, end);
                    }
                } else if (obj instanceof SubscriptSpan) {
                    // Subscript shifts the baseline down by half and superscript shifts it up by
                    // half, using -0.5 and 0.5.
                    annotatedStringBuilder.addStyle(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, new BaselineShift(-0.5f), null, null, 0L, null, null, 65279), start, end);
                } else if (obj instanceof SuperscriptSpan) {
                    annotatedStringBuilder.addStyle(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, new BaselineShift(0.5f), null, null, 0L, null, null, 65279), start, end);
                } else if (obj instanceof TypefaceSpan) {
                    TypefaceSpan typefaceSpan = (TypefaceSpan) obj;
                    String family = typefaceSpan.getFamily();
                    ComposeFontFamily composeFontFamily;
                    // The four generic CSS family names map to the built-in Compose families; any
                    // other name is resolved through Typeface.create.
                    if (StringUtils.areEqual(family, "cursive")) {
                        composeFontFamily = ComposeFontFamily.CURSIVE;
                    } else if (StringUtils.areEqual(family, "monospace")) {
                        composeFontFamily = ComposeFontFamily.MONOSPACE;
                    } else if (StringUtils.areEqual(family, "sans-serif")) {
                        composeFontFamily = ComposeFontFamily.SANS_SERIF;
                    } else if (StringUtils.areEqual(family, "serif")) {
                        composeFontFamily = ComposeFontFamily.SERIF;
                    } else {
                        String familyName = typefaceSpan.getFamily();
                        // A null or empty family yields a null font family, yet a SpanStyle is
                        // still added at the end of this branch.
                        if (familyName != null && familyName.length() != 0) {
                            Typeface typeface = Typeface.create(familyName, 0);
                            Typeface defaultTypeface = Typeface.DEFAULT;
                            // An unknown family resolves to the default typeface; treat that as no family
                            if (StringUtils.areEqual(typeface, defaultTypeface) || StringUtils.areEqual(typeface, Typeface.create(defaultTypeface, 0))) {
                                typeface = null;
                            }
                            if (typeface != null) {
                                composeFontFamily = FontFamilies.fromTypeface(typeface);
                            } else {
                                composeFontFamily = null;
                            }
                        } else {
                            composeFontFamily = null;
                        }
                    }
                    annotatedStringBuilder.addStyle(new SpanStyle(0L, 0L, null, null, null, composeFontFamily, null, 0L, null, null, null, 0L, null, null, 65503), start, end);
                } else if (obj instanceof UnderlineSpan) {
                    annotatedStringBuilder.addStyle(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, ComposeTextDecoration.UNDERLINE, null, 61439), start, end);
                } else if (obj instanceof URLSpan) {
                    String url = ((URLSpan) obj).getURL();
                    // A URLSpan without a URL adds nothing; every link shares the single
                    // linkConfig built before the loop and the linkHandler, which may be null.
                    if (url != null) {
                        LinkSpan linkSpan = new LinkSpan(url, linkConfig, linkHandler);
                        annotatedStringBuilder.ranges.add(new Range(linkSpan, start, end, 8));
                    }
                }
            }
        }
        AnnotatedString annotatedString = annotatedStringBuilder.build();
        String str = annotatedString.text;
        // For text "Hi" followed by two newlines, the walk stops at 'i' (index 1), so str becomes
        // substring(2), the two newlines, and the result is "Hi". If every character is a newline,
        // the loop ends with str unchanged and the whole text is cut.
        int index = TextUtils2.lastIndex(str);
        // Find the trailing line breaks so they can be cut off
        while (true) {
            if (-1 < index) {
                if (str.charAt(index) != '\n') {
                    str = str.substring(index + 1);
                    break;
                }
                index--;
            } else {
                break;
            }
        }
        int trailingLength = str.length();
        // With nothing trailing, the built string is returned as is, without calling subSequence.
        if (trailingLength == 0) {
            composer.I();
            return annotatedString;
        }
        AnnotatedString trimmed = annotatedString.subSequence(0, annotatedString.text.length() - trailingLength);
        composer.I();
        return trimmed;
    }

    /**
     * Reads a number from the digits alone: every non-digit is dropped, so "-12.5px" becomes 125.0
     * and signs and decimal points are lost. A null input, or digits that StringOps.toIntOrNull
     * turns into null, give 0.
     */
    public static final float parseDigits(String str) {
        Integer parsed;
        try {
            if (str != null) {
                StringBuilder sb = new StringBuilder();
                int length = str.length();
                for (int i = 0; i < length; i++) {
                    char charAt = str.charAt(i);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                return (parsed = StringOps.toIntOrNull(sb.toString())) == null ? 0.0f : parsed.intValue();
            }
            return 0.0f;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Accepts "#rgb", "rgb(r, g, b)", "rgba(r, g, b, a)" or anything Color.parseColor reads. A
     * malformed rgb or rgba value, or a string Color.parseColor rejects, yields
     * ColorDefaults.FALLBACK.
     */
    public static final long parseCssColor(String str) {
        str.getClass();
        try {
            // Short hex doubles each digit, so "#f0a" becomes "#ff00aa". The prefix checks are
            // case-sensitive, so "RGB(...)" goes straight to Color.parseColor.
            if (StringOps.startsWith(str, "#", false) && str.length() == 4) {
                String red = str.substring(1, 2);
                String green = str.substring(2, 3);
                String blue = str.substring(3, 4);
                str = StringConcat.concat3(Analytics.concat5("#", red, red, green, green), blue, blue);
            } else if (StringOps.startsWith(str, "rgb(", false)) {
                Object[] values = new Object[3];
                // The text between "rgb(" and the final character is split on commas; fewer than
                // three parts, or a part that is not an integer, throws and lands in the catch.
                List parts = TextUtils2.split(str.substring(4, str.length() - 1), new String[]{","}, 6);
                int red = Integer.parseInt(TextUtils2.trim((String) parts.get(0)).toString());
                int green = Integer.parseInt(TextUtils2.trim((String) parts.get(1)).toString());
                int blue = Integer.parseInt(TextUtils2.trim((String) parts.get(2)).toString());
                values[0] = red;
                values[1] = green;
                values[2] = blue;
                // Each component is written with at least two hex digits, so a value above 255,
                // such as 300 written as "12c", produces a string Color.parseColor rejects, giving
                // the fallback.
                str = String.format("#%02x%02x%02x", Arrays.copyOf(values, 3));
            } else if (StringOps.startsWith(str, "rgba(", false)) {
                Object[] values = new Object[4];
                List parts = TextUtils2.split(str.substring(5, str.length() - 1), new String[]{","}, 6);
                int red = Integer.parseInt(TextUtils2.trim((String) parts.get(0)).toString());
                int green = Integer.parseInt(TextUtils2.trim((String) parts.get(1)).toString());
                int blue = Integer.parseInt(TextUtils2.trim((String) parts.get(2)).toString());
                // Alpha is clamped to 0..1, scaled to 0..255 and truncated, then placed first for
                // #AARRGGBB; "rgba(255, 0, 0, 0.5)" becomes "#7fff0000".
                values[0] = (int) (DebugFlags.clamp(Float.parseFloat(TextUtils2.trim((String) parts.get(3)).toString()), 0.0f, 1.0f) * 255.0f);
                values[1] = red;
                values[2] = green;
                values[3] = blue;
                str = String.format("#%02x%02x%02x%02x", Arrays.copyOf(values, 4));
            }
            // SubscriptionRefresher.toColor turns the Android ARGB int into the returned long.
            return SubscriptionRefresher.toColor(Color.parseColor(str));
        } catch (Exception e) {
            return ColorDefaults.FALLBACK;
        }
    }

    /**
     * Replaces {key} placeholders in str using the FormContext read from the composer; bit value 4
     * in i swaps map for an empty map. The first map argument is passed as null, so
     * replacePlaceholders falls back to the style cache variables.
     */
    public static final String resolveTemplate(String str, Map map, Composer composer, int i) {
        str.getClass();
        return replacePlaceholders(str, null, (i & 4) != 0 ? EmptyMap.INSTANCE : map, (FormContext) composer.z(FormLocals.FORM_CONTEXT));
    }

    /**
     * Replaces each "{key}" in str with String.valueOf of its value, one entry at a time in the
     * merged map's iteration order. map defaults to formContext's style cache variables, or to an
     * empty map when there is no cache; map2 and formContext must be non-null.
     */
    public static final String replacePlaceholders(String str, Map map, Map map2, FormContext formContext) {
        str.getClass();
        map2.getClass();
        formContext.getClass();
        StyleCache styleCache = formContext.styleCache;
        LinkedHashMap variables = styleCache != null ? styleCache.variables : null;
        if (map == null) {
            map = variables == null ? EmptyMap.INSTANCE : variables;
        }
        for (Map.Entry entry : (Set<Map.Entry>) MapHelpers.merge(map2, map).entrySet()) {
            // Because replacements run in sequence, a value that itself contains a "{key}" can be
            // replaced by a later entry; a null value is written as "null".
            str = StringOps.replace(str, Analytics.concat3("{", (String) entry.getKey(), "}"), String.valueOf(entry.getValue()));
        }
        return str;
    }

    /**
     * Rewrites the letters matched by [mYD] in the pattern before SimpleDateFormat sees it, then
     * formats j as epoch milliseconds in the default locale and time zone.
     */
    public static final String formatDate(long j, String str) {
        str.getClass();
        String pattern = new MediaType("[mYD]").replace(str, new LambdaDispatcher((byte) 12));
        String formatted = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(j));
        formatted.getClass();
        return formatted;
    }

    /**
     * Maps one regex match: "m" becomes "M", and anything else, such as "Y" or "D", is lowercased
     * to "y" or "d". markerInterfaceTwo must be a RegexMatch or the cast fails.
     */
    public static final CharSequence applyDateCase(MarkerInterfaceTwo markerInterfaceTwo) {
        markerInterfaceTwo.getClass();
        Matcher matcher = ((RegexMatch) markerInterfaceTwo).matcher;
        String group = matcher.group();
        group.getClass();
        if (group.equals("m")) {
            String strGroup = matcher.group();
            strGroup.getClass();
            String upperCase = strGroup.toUpperCase(Locale.ROOT);
            upperCase.getClass();
            return upperCase;
        }
        String strGroup2 = matcher.group();
        strGroup2.getClass();
        String lowerCase = strGroup2.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        return lowerCase;
    }

    /**
     * Flattens a block tree depth-first and keeps the leaves whose getType() is in list, in
     * document order. Containers are never returned themselves: rows descend into getCols, columns
     * and clickable blocks into getContent, and foldable items into getContent, getSeeLess and
     * getSeeMore in that order. Each child list must be non-null, because the recursive call
     * checks list2.
     */
    public static final ArrayList filterByType(List list, List list2) {
        list.getClass();
        list2.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            Block block = (Block) it.next();
            if (block instanceof RowBlock) {
                arrayList.addAll(filterByType(list, ((RowBlock) block).getCols()));
            } else if (block instanceof ColBlock) {
                arrayList.addAll(filterByType(list, ((ColBlock) block).getContent()));
            } else if (block instanceof ClickableBlock) {
                arrayList.addAll(filterByType(list, ((ClickableBlock) block).getContent()));
            } else if (block instanceof BlockFoldableItem) {
                arrayList.addAll(filterByType(list, ((BlockFoldableItem) block).getContent()));
                arrayList.addAll(filterByType(list, ((BlockFoldableItem) block).getSeeLess()));
                arrayList.addAll(filterByType(list, ((BlockFoldableItem) block).getSeeMore()));
            } else if (list.contains(block.getType())) {
                arrayList.add(block);
            }
        }
        return arrayList;
    }

    /**
     * Uses the same traversal as filterByType, but keeps a leaf when clickHandler2 returns true;
     * the result is cast to Boolean, so the handler must return one.
     */
    public static final ArrayList filterByPredicate(List list, ClickHandler2 clickHandler2) {
        list.getClass();
        clickHandler2.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Block block = (Block) it.next();
            if (block instanceof RowBlock) {
                arrayList.addAll(filterByPredicate(((RowBlock) block).getCols(), clickHandler2));
            } else if (block instanceof ColBlock) {
                arrayList.addAll(filterByPredicate(((ColBlock) block).getContent(), clickHandler2));
            } else if (block instanceof ClickableBlock) {
                arrayList.addAll(filterByPredicate(((ClickableBlock) block).getContent(), clickHandler2));
            } else if (block instanceof BlockFoldableItem) {
                arrayList.addAll(filterByPredicate(((BlockFoldableItem) block).getContent(), clickHandler2));
                arrayList.addAll(filterByPredicate(((BlockFoldableItem) block).getSeeLess(), clickHandler2));
                arrayList.addAll(filterByPredicate(((BlockFoldableItem) block).getSeeMore(), clickHandler2));
            } else if ((Boolean) clickHandler2.invoke(block)) {
                arrayList.add(block);
            }
        }
        return arrayList;
    }

    /**
     * Returns the Typeface for the custom font named str, or null. When fonts are listed, the
     * first CustomFont with that name is used. If none matches, or there is no font downloader, a
     * message is logged under "ACCESS" when a logger exists and null is returned.
     */
    public static final Typeface loadFont(String str, Composer composer) {
        str.getClass();
        composer.S(1863898440);
        FormContext formContext = (FormContext) composer.z(FormLocals.FORM_CONTEXT);
        AccessLogger accessLogger = formContext.logger;
        FontDownloader fontDownloader = formContext.fontDownloader;
        Iterable fonts = formContext.fonts;
        Object obj;
        if (fonts != null) {
            Iterator it = fonts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (StringUtils.areEqual(((CustomFont) obj).getName(), str)) {
                    break;
                }
            }
        } else {
            obj = null;
        }
        CustomFont customFont = (CustomFont) obj;
        if (customFont == null) {
            if (accessLogger != null) {
                accessLogger.log("Font not found: ".concat(str), "ACCESS");
            }
            composer.I();
            return null;
        }
        if (fontDownloader == null) {
            if (accessLogger != null) {
                accessLogger.log("Cannot load font, fonts manager is not initialized (maybe you forgot to pass the context to Engage?)", "ACCESS");
            }
            composer.I();
            return null;
        }
        // When composer.g() returns Composer.Companion.a, a new state is seeded from the
        // downloader's loadedFonts entry for this name, which may be null, so a font already
        // downloaded is returned at once.
        Object remembered = composer.g();
        Composer.Companion companion = Composer.Companion;
        if (remembered == companion.a) {
            String name = customFont.getName();
            name.getClass();
            remembered = SnapshotStateKt.f((Typeface) fontDownloader.loadedFonts.get(name));
            composer.J(remembered);
        }
        MutableState mutableState = (MutableState) remembered;
        String url = customFont.getUrl();
        // The bitwise | runs both composer checks every time; a new LoadFontEffect is built when
        // either one reports a change for fontDownloader or customFont.
        boolean changed = composer.l(fontDownloader) | composer.R(customFont);
        Object effect = composer.g();
        if (changed || effect == companion.a) {
            effect = new LoadFontEffect(fontDownloader, customFont, mutableState, null);
            composer.J(effect);
        }
        // The effect is keyed by the font URL and receives the state; the value returned here is
        // whatever the state holds now, so it can be null until the state is set.
        EffectsKt.d(composer, url, (Function2) effect);
        Typeface typeface = (Typeface) mutableState.getValue();
        composer.I();
        return typeface;
    }

    /**
     * Returns whether displayCondition holds. A null target, or any target other than filter,
     * variable, group and context, counts as true. list is the context list, str the group, list2
     * the filter list and map the variables.
     */
    public static final boolean matchesCondition(DisplayCondition displayCondition, List list, String str, List list2, Map map) {
        displayCondition.getClass();
        String target = displayCondition.getTarget();
        if (target != null) {
            // Each hashCode case is confirmed with equals, so a different string with the same
            // hash falls through to true.
            switch (target.hashCode()) {
                case -1274492040:
                    if (target.equals("filter")) {
                        // With a null filter list, both contains and ncontains give false.
                        if (StringUtils.areEqual(displayCondition.getOperator(), "ncontains") && list2 != null) {
                            return !CollectionUtils.contains(list2, displayCondition.getValue());
                        }
                        if (list2 != null) {
                            return CollectionUtils.contains(list2, displayCondition.getValue());
                        }
                        return false;
                    }
                    break;
                case -1249586564:
                    if (target.equals("variable")) {
                        String operator = displayCondition.getOperator();
                        if (operator != null) {
                            switch (operator) {
                                case "exists":
                                    return map != null && map.containsKey(displayCondition.getKey());
                                case "gt": {
                                    // Numeric operators compare toInt of the variable with toInt
                                    // of the value, and missing or unparseable values count as 0;
                                    // for a missing key, "gt" against "0" is false and "lt"
                                    // against "5" is true.
                                    int current = toInt(map != null ? map.get(displayCondition.getKey()) : null);
                                    String value = displayCondition.getValue();
                                    return current > toInt(value);
                                }
                                case "lt": {
                                    int current = toInt(map != null ? map.get(displayCondition.getKey()) : null);
                                    String value = displayCondition.getValue();
                                    return current < toInt(value);
                                }
                                case "gte": {
                                    int current = toInt(map != null ? map.get(displayCondition.getKey()) : null);
                                    String value = displayCondition.getValue();
                                    return current >= toInt(value);
                                }
                                case "lte": {
                                    int current = toInt(map != null ? map.get(displayCondition.getKey()) : null);
                                    String value = displayCondition.getValue();
                                    return current <= toInt(value);
                                }
                                case "neq":
                                    // Equality compares string forms, so a missing key reads as
                                    // "null" and matches a condition whose value is also null.
                                    return !("" + (map != null ? map.get(displayCondition.getKey()) : null)).equals("" + displayCondition.getValue());
                                case "nexists":
                                    // nexists is true when there is no variable map, while exists
                                    // is false in that case.
                                    return map != null ? !map.containsKey(displayCondition.getKey()) : true;
                                default:
                                    break;
                            }
                        }
                        // A null operator, or any operator not listed above, falls back to string
                        // equality.
                        return ("" + (map != null ? map.get(displayCondition.getKey()) : null)).equals("" + displayCondition.getValue());
                    }
                    break;
                case 98629247:
                    if (target.equals("group")) {
                        return StringUtils.areEqual(str, displayCondition.getValue());
                    }
                    break;
                case 951530927:
                    if (target.equals("context")) {
                        if (list != null) {
                            return CollectionUtils.contains(list, displayCondition.getValue());
                        }
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Returns an Integer as is and otherwise parses String.valueOf(obj). Anything that fails, such
     * as null (read as "null"), "3.5" or " 4", gives 0, while a Long 5 gives 5.
     */
    public static final int toInt(Object obj) {
        try {
            Integer num = obj instanceof Integer ? (Integer) obj : null;
            if (num != null) {
                return num;
            }
            return Integer.parseInt(String.valueOf(obj));
        } catch (Exception e) {
            return 0;
        }
    }
}
