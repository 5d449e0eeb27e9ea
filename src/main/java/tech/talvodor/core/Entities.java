/*
 * Escapes text for markup output by walking a string code point by code point and writing either
 * the character itself or a replacement into an Appendable. escape can collapse whitespace runs to
 * one space. It treats quote, ampersand, angle brackets and the no-break space according to
 * attribute context and entity set. Any other character is written as-is or not depending on the
 * output options' charset kind. Characters that cannot be written go to appendEntity, which looks
 * up a name in the entity set's sorted codepoint table and falls back to a hexadecimal form.
 */
package tech.talvodor.core;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;
import java.util.HashMap;

public abstract class Entities {
    public static final char[] escapeChars = {',', ';'};
    public static final HashMap escapeMap = new HashMap();

    static {
        // Loads the entity sets before first use.
        EntitySet xhtml = EntitySet.xhtml;
        Charset.forName("UTF8");
    }

    public static void appendEntity(Appendable accum, EntitySet syntax, int codepoint) throws IOException {
        String name;
        // syntax.codepoints must be sorted ascending for binarySearch; a negative index means the
        // code point has no named entry.
        int i = Arrays.binarySearch(syntax.codepoints, codepoint);
        if (i >= 0) {
            String[] names = syntax.names;
            // When a code point is listed at both i and i+1, the name at i+1 is taken; the length
            // check keeps i+1 inside names.
            if (i < names.length - 1 && syntax.codepoints[i + 1] == codepoint) {
                name = names[i + 1];
            } else {
                name = names[i];
            }
        } else {
            name = "";
        }
        // An empty name, from a miss or from an empty table entry, takes the hexadecimal path.
        // Integer.toHexString gives lowercase digits, so code point 128512 writes 1f600 and then
        // ';'.
        if ("".equals(name)) {
            accum.append("").append(Integer.toHexString(codepoint)).append(';');
        } else {
            accum.append('&').append(name).append(';');
        }
    }

    public static void escape(Appendable accum, String string, OutputOptions out, boolean inAttribute, boolean normaliseWhite, boolean stripLeadingWhite) throws IOException {
        boolean canEncode;
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        EntitySet syntax = out.entitySet;
        // When the holder yields no encoder, prepareEncoder supplies one before the loop, because
        // the charset check and every supplementary code point rely on it.
        CharsetEncoder encoder = (CharsetEncoder) out.encoderHolder.get();
        if (encoder == null) {
            encoder = out.prepareEncoder();
        }
        int escapeMode = out.charsetKind;
        int length = string.length();
        int offset = 0;
        while (offset < length) {
            int codePoint = string.codePointAt(offset);
            // With normaliseWhite, each whitespace run becomes at most one space. With
            // stripLeadingWhite also set, whitespace before the first non-white code point is
            // dropped, so "  a  b" becomes "a b".
            if (normaliseWhite) {
                if (TextChars.isWhitespace(codePoint)) {
                    if ((!stripLeadingWhite || reachedNonWhite) && !lastWasWhite) {
                        accum.append(' ');
                        lastWasWhite = true;
                    }
                    // Advances by the code point's char count, which is 2 for a surrogate pair,
                    // because continue skips the shared advance at the loop end.
                    offset += Character.charCount(codePoint);
                    continue;
                }
                lastWasWhite = false;
                reachedNonWhite = true;
            }
            // Code points below 65536 fit in one char and go through the switch. Larger ones are
            // written as their surrogate pair only if the encoder accepts that string, and
            // otherwise become an entity.
            if (codePoint < 65536) {
                char c = (char) codePoint;
                switch (c) {
                    // Double quotes are replaced only inside attribute values; in text they are
                    // written unchanged.
                    case '\"':
                        if (inAttribute) {
                            accum.append("&quot;");
                            break;
                        } else {
                            accum.append(c);
                            break;
                        }
                    case '&':
                        accum.append("");
                        break;
                    case '<':
                        // '<' is always replaced in text, but inside an attribute only when the
                        // entity set is xhtml.
                        if (!inAttribute || syntax == EntitySet.xhtml) {
                            accum.append("");
                            break;
                        } else {
                            accum.append(c);
                            break;
                        }
                    case '>':
                        // '>' is written unchanged inside attributes and replaced in text.
                        if (inAttribute) {
                            accum.append(c);
                            break;
                        } else {
                            accum.append("");
                            break;
                        }
                    case '\u00a0':
                        // The no-break space gets a different replacement depending on whether the
                        // entity set is xhtml.
                        if (syntax != EntitySet.xhtml) {
                            accum.append("");
                            break;
                        } else {
                            accum.append("");
                            break;
                        }
                    default:
                        // Charset kind ordinal 0 accepts only ASCII (below 128), ordinal 1 accepts
                        // every char, and any other ordinal asks the encoder.
                        switch (ErrorReporter.ordinal(escapeMode)) {
                            case 0:
                                canEncode = c < 128;
                                break;
                            case 1:
                                canEncode = true;
                                break;
                            default:
                                canEncode = encoder.canEncode(c);
                                break;
                        }
                        if (canEncode) {
                            accum.append(c);
                            break;
                        } else {
                            appendEntity(accum, syntax, codePoint);
                            break;
                        }
                }
            } else {
                String chars = new String(Character.toChars(codePoint));
                if (encoder.canEncode(chars)) {
                    accum.append(chars);
                } else {
                    appendEntity(accum, syntax, codePoint);
                }
            }
            offset += Character.charCount(codePoint);
        }
    }
}
