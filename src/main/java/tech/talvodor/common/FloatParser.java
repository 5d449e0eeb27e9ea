/*
 * Checks whether a string has the textual form of a Java float literal before parsing it, so
 * malformed input gives null instead of an exception. The check trims characters up to space at
 * both ends and accepts an optional sign. It then takes one of two paths. The hexadecimal path
 * needs a 0x prefix, digits and a binary exponent. The decimal path takes digits, a fraction or a
 * special word, an optional exponent and at most one f or d suffix. parseFloatOrNull runs the
 * check and only then calls Float.parseFloat.
 */
package tech.talvodor.common;

public abstract class FloatParser extends StringConversions {
    // Checks the string against the textual float formats, decimal and hexadecimal
    public static final boolean isValidFloatString(String str) {
        int end = str.length() - 1;
        int pos;
        // Skips leading characters up to and including space, as String.trim does; an empty or
        // all-blank string returns false.
        for (pos = 0; pos <= end && str.charAt(pos) <= ' '; pos++) {
        }
        if (pos > end) {
            return false;
        }
        for (; end > pos && str.charAt(end) <= ' '; end--) {
        }
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos++;
        }
        if (pos > end) {
            return false;
        }
        boolean hex;
        // A lone "0" is accepted at once; otherwise a following x or X starts the hexadecimal
        // form.
        if (str.charAt(pos) == '0') {
            int next = pos + 1;
            if (next > end) {
                return true;
            }
            // ORing with 0x20 folds an ASCII upper-case letter to lower case, so both 'X' and 'x'
            // give 120.
            if ((str.charAt(next) | 0x20) == 120) {
                pos += 2;
                int cur;
                for (cur = pos; cur <= end; cur++) {
                    char charAt = str.charAt(cur);
                    // Subtracting and masking to 16 bits makes characters below the range wrap to
                    // large values. One unsigned compare then tests '0'-'9', and the second tests
                    // 'a'-'f' in either case.
                    if ((charAt - 48 & 0xffff) >= 10 && ((charAt | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntDigits = pos != cur;
                if (cur <= end) {
                    boolean hasFractionDigits;
                    if (str.charAt(cur) == '.') {
                        cur++;
                        int fractionEnd;
                        for (fractionEnd = cur; fractionEnd <= end; fractionEnd++) {
                            char charAt = str.charAt(fractionEnd);
                            if ((charAt - 48 & 0xffff) >= 10 && ((charAt | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFractionDigits = cur != fractionEnd;
                        cur = fractionEnd;
                    } else {
                        hasFractionDigits = false;
                    }
                    // At least one hex digit is needed on one side of the point or the other, so
                    // "0x." fails.
                    if (hasIntDigits || hasFractionDigits) {
                        pos = cur;
                    } else {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
                // A hexadecimal float needs a binary exponent
                if (pos == -1 || pos > end) {
                    return false;
                }
                hex = true;
            } else {
                hex = false;
            }
        } else {
            hex = false;
        }
        if (!hex) {
            int cur;
            // Decimal path: scans integer digits, then an optional point followed by fraction
            // digits.
            for (cur = pos; cur <= end && (str.charAt(cur) - 48 & 0xffff) < 10; cur++) {
            }
            boolean hasIntDigits = pos != cur;
            if (cur > end) {
                pos = cur;
            } else {
                boolean hasFractionDigits;
                if (str.charAt(cur) == '.') {
                    cur++;
                    for (pos = cur; pos <= end && (str.charAt(pos) - 48 & 0xffff) < 10; pos++) {
                    }
                    hasFractionDigits = cur != pos;
                } else {
                    pos = cur;
                    hasFractionDigits = false;
                }
                if (!hasIntDigits && !hasFractionDigits) {
                    String special;
                    // With no digits at all, only a special word is allowed, chosen by the
                    // remaining length. Eight characters must read "Infinity" from pos, so
                    // "-Infinity" passes, and a length with no matching word fails.
                    if (end == pos + 2) {
                        special = "";
                    } else if (end == pos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || StringSearch.indexOf(str, special, pos, false) != pos) {
                        pos = -1;
                    } else {
                        pos = end + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            if (pos > end) {
                return true;
            }
        }
        int next = pos + 1;
        // The next character must start an exponent: 'e' for decimal or 'p' for hexadecimal, in
        // either case.
        int marker = str.charAt(pos) | 0x20;
        if (marker != (hex ? 112 : 101)) {
            // Without an exponent, a decimal number may end with exactly one f or d suffix, as in
            // "2.5f"; anything else fails.
            return !hex && (marker == 102 || marker == 100) && next > end;
        }
        if (next > end) {
            return false;
        }
        // A sign after the exponent marker must be followed by at least one more character.
        if (str.charAt(next) == '+' || str.charAt(next) == '-') {
            next = pos + 2;
            if (next > end) {
                return false;
            }
        }
        for (; next <= end && (str.charAt(next) - 48 & 0xffff) < 10; next++) {
        }
        if (next > end) {
            return true;
        }
        // After the exponent digits only one trailing f or d suffix is allowed, as in "1e3d".
        if (next == end) {
            int suffix = str.charAt(next) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }

    /**
     * Returns null on a failed check and also catches NumberFormatException, so a string that
     * passes the check but is rejected by Float.parseFloat still gives null. Null input is not
     * caught.
     */
    public static Float parseFloatOrNull(String str) {
        try {
            if (isValidFloatString(str)) {
                return Float.parseFloat(str);
            }
        } catch (NumberFormatException e) {
        }
        return null;
    }
}
