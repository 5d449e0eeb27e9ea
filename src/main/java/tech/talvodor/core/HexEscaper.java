/*
 * Escapes single code points into a StringWriter, with behavior chosen by the mode byte given at
 * construction.
 */
package tech.talvodor.core;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

public final class HexEscaper extends CodePointEscaper {

    public final byte mode;

    public HexEscaper(byte mode) {
        super();
        this.mode = mode;
    }

    // Mode 0 writes code points outside 32..127 as hex; other modes only
    // report surrogate code points as handled.
    @Override
    public final boolean escapeChar(int i, StringWriter stringWriter) throws IOException {
        boolean escaped = false;
        switch (this.mode) {
            case 0:
                // Code points 32 through 127 pass through unescaped. Above 65535 the value is
                // split into its UTF-16 pair, each written as uppercase hex; 0x1F600 gives D83D
                // then DE00. Otherwise four nibbles index HexDigits.DIGITS, most significant
                // first, so 233 uses indexes 0, 0, 14 and 9.
                if (i < 32 || i > 127) {
                    if (i > 65535) {
                        char[] chars = Character.toChars(i);
                        String hexString = Integer.toHexString(chars[0]);
                        Locale locale = Locale.ENGLISH;
                        stringWriter.write("" + hexString.toUpperCase(locale) + ""
                                + Integer.toHexString(chars[1]).toUpperCase(locale));
                    } else {
                        stringWriter.write("");
                        char[] digits = HexDigits.DIGITS;
                        stringWriter.write(digits[(i >> 12) & 15]);
                        stringWriter.write(digits[(i >> 8) & 15]);
                        stringWriter.write(digits[(i >> 4) & 15]);
                        stringWriter.write(digits[i & 15]);
                    }
                    escaped = true;
                }
                return escaped;
            default:
                // 55296 to 57343 is the surrogate range 0xD800 to 0xDFFF; nothing is written for
                // those code points.
                return i >= 55296 && i <= 57343 ? true : escaped;
        }
    }
}
