/*
 * Encodes a Java string as UTF-8 into a byte array, and counts how many bytes that encoding takes;
 * both reject unpaired surrogates. Each first runs a fast loop over leading ASCII characters and
 * then switches to a per-character path. The static block reads Platform.level only when
 * MemoryAccess reports that both array and memory operations are available.
 */
package tech.talvodor.core;

public abstract class Utf8 {
  static {
    if (MemoryAccess.arrayOpsAvailable && MemoryAccess.memoryOpsAvailable) {
      // Reading the field initializes Platform.
      int level = Platform.level;
    }
  }

  /**
   * Writes into bytes starting at offset, using at most len bytes, and returns the index just past
   * the last byte written. For example, "aé" at offset 0 writes 0x61, 0xC3, 0xA9 and returns 3.
   */
  public static int encodeUtf8(String str, byte[] bytes, int offset, int len) {
    int length = str.length();
    int limit = offset + len;
    int i = 0;

    // Leading ASCII characters are written one byte each.
    while (i < length && i + offset < limit) {
      char c = str.charAt(i);
      if (c >= 128) {
        break;
      }
      bytes[i + offset] = (byte) c;
      i++;
    }
    if (i == length) {
      // A string that is all ASCII and fits returns here, without entering the general loop.
      return offset + length;
    }
    int j = offset + i;
    for (; i < length; i++) {
      char charAt = str.charAt(i);
      if (charAt < 128 && j < limit) {
        bytes[j] = (byte) charAt;
        j++;
      } else if (charAt < 2048 && j <= limit - 2) {
        bytes[j] = (byte) ((charAt >>> 6) | 960);
        bytes[j + 1] = (byte) (128 | (charAt & 63));
        j += 2;
      } else if ((charAt < 55296 || charAt > 57343) && j <= limit - 3) {
        bytes[j] = (byte) ((charAt >>> 12) | 480);
        bytes[j + 1] = (byte) (128 | ((charAt >>> 6) & 63));
        bytes[j + 2] = (byte) (128 | (charAt & 63));
        j += 3;
      } else {
        // Reaching here means either a surrogate or too little room. With four bytes free, a valid
        // high-low pair becomes one four-byte sequence, and both chars are consumed.
        if (j <= limit - 4) {
          int next = i + 1;
          if (next != str.length()) {
            char charAt2 = str.charAt(next);
            if (Character.isSurrogatePair(charAt, charAt2)) {
              int codePoint = Character.toCodePoint(charAt, charAt2);
              bytes[j] = (byte) ((codePoint >>> 18) | 240);
              bytes[j + 1] = (byte) (128 | ((codePoint >>> 12) & 63));
              bytes[j + 2] = (byte) (128 | ((codePoint >>> 6) & 63));
              bytes[j + 3] = (byte) (128 | (codePoint & 63));
              j += 4;
              i = next;
              continue;
            }
            i = next;
          }
          throw new UnpairedSurrogateException(i - 1, length);
        }
        // When there is too little room, a lone surrogate is still reported as unpaired.
        // Otherwise, the char and write position go to Utf8Errors.illegalSurrogate.
        if (charAt >= 55296 && charAt <= 57343) {
          int next = i + 1;
          if (next == str.length() || !Character.isSurrogatePair(charAt, str.charAt(next))) {
            throw new UnpairedSurrogateException(i, length);
          }
        }
        Utf8Errors.illegalSurrogate(charAt, j);
        return 0;
      }
    }
    return j;
  }

  /**
   * Counts bytes without encoding. For example, "aé€" counts 1 + 2 + 3 = 6: the base of 3 chars,
   * plus 1 for é, plus 2 for the euro sign.
   */
  public static int encodedLength(String str) {
    int length = str.length();
    int i = 0;

    // Leading ASCII characters take one byte each.
    while (i < length && str.charAt(i) < 128) {
      i++;
    }

    int utf8Length = length;
    while (i < length) {
      char c = str.charAt(i);

      // Characters below 0x800 take one or two bytes.
      if (c < 0x800) {
        // (0x7f - c) is negative only when c is above 0x7f, so the unsigned shift adds 1 for
        // two-byte chars and 0 for ASCII.
        utf8Length += (0x7f - c) >>> 31; // branch free!
        i++;
        continue;
      }

      // From the first three-byte character on, count the rest one character at a time.
      int total = str.length();
      int extra = 0;
      for (; i < total; i++) {
        char ch = str.charAt(i);
        if (ch < 0x800) {
          extra += (0x7f - ch) >>> 31;
        } else {
          extra += 2;
          if (Character.isSurrogate(ch)) {
            // codePointAt returns a value below 0x10000 when no valid pair starts at i. A valid
            // pair counts 2 extra plus its 2 chars already in the base, 4 bytes in all, and its
            // low half is skipped.
            if (Character.codePointAt(str, i) < (1 << 16)) {
              throw new UnpairedSurrogateException(i, total);
            }
            i++;
          }
        }
      }
      utf8Length += extra;
      break;
    }

    // UTF-8 length cannot be less than input string length.
    // In the worst case all chars were three bytes each.
    if (utf8Length < length) {
      // utf8Length overflowed.
      Utf8Errors.invalidLength(utf8Length + (1L << 32));
      return 0;
    }

    return utf8Length;
  }
}
