/*
 * Each method reinterprets its signed input as unsigned, formats it in base ten, and then either
 * hands the text to writeQuoted or passes it straight to the target's s method, as chosen by the
 * flag fixed at construction.
 */
package tech.talvodor.core;

// Writes bytes, shorts, ints and longs as unsigned decimal values.
public final class NumberWriter extends ValueWriter {
   public final boolean quoted;

   public NumberWriter(q80 target, boolean quoted) {
      super(target);
      this.quoted = quoted;
   }

   @Override
   public final void writeByte(byte value) {
      if (this.quoted) {
         // Masking with 255 maps negative bytes to 128 through 255, e.g. -1 becomes 255.
         this.writeQuoted(String.valueOf(value & 255));
         return;
      }
      String text = String.valueOf(value & 255);
      ((q80) this.target).s(text);
   }

   @Override
   public final void writeInt(int value) {
      if (this.quoted) {
         // Widening and then masking keeps the low 32 bits, so -1 prints as 4294967295.
         this.writeQuoted(Long.toString((long) value & 4294967295L, 10));
         return;
      }
      String text = Long.toString((long) value & 4294967295L, 10);
      ((q80) this.target).s(text);
   }

   @Override
   public final void writeLong(long value) {
      boolean quoted = this.quoted;
      // start marks the first filled slot of digits, and the last digit always goes in slot 63.
      int start = 63;
      // Zero keeps this text and skips formatting.
      String text = "0";
      if (quoted) {
         if (value != 0L) {
            if (value > 0L) {
               text = Long.toString(value, 10);
            } else {
               // Negative values stand for numbers above Long.MAX_VALUE.
               char[] digits = new char[64];
               // Shifting right by one and then dividing by 5 gives the unsigned value divided by
               // 10 without overflow; for -1, which is 2^64 - 1, the quotient is
               // 1844674407370955161, and value - quotient*10 wraps around to the digit 5.
               long quotient = (value >>> 1) / 5L;
               digits[63] = Character.forDigit((int) (value - quotient * 10L), 10);
               // The remaining digits of the quotient are filled right to left, giving
               // 18446744073709551615 for -1.
               for (; quotient > 0L; quotient /= 10L) {
                  start--;
                  digits[start] = Character.forDigit((int) (quotient % 10L), 10);
               }
               text = new String(digits, start, 64 - start);
            }
         }
         this.writeQuoted(text);
         return;
      }

      if (value != 0L) {
         if (value > 0L) {
            text = Long.toString(value, 10);
         } else {
            // Same unsigned conversion as in the quoted branch.
            char[] digits = new char[64];
            long quotient = (value >>> 1) / 5L;
            digits[63] = Character.forDigit((int) (value - quotient * 10L), 10);
            for (; quotient > 0L; quotient /= 10L) {
               start--;
               digits[start] = Character.forDigit((int) (quotient % 10L), 10);
            }
            text = new String(digits, start, 64 - start);
         }
      }
      ((q80) this.target).s(text);
   }

   @Override
   public final void writeShort(short value) {
      if (this.quoted) {
         // Masking with 0xffff maps negative shorts upward, e.g. -1 becomes 65535.
         this.writeQuoted(String.valueOf(value & '\uffff'));
         return;
      }
      String text = String.valueOf(value & '\uffff');
      ((q80) this.target).s(text);
   }
}
