/*
 * Prints an hour field through a wrapped FieldPrinter, replacing hour 0 with a wrap-around value.
 * Mode 0 reads Calendar.HOUR; any other mode reads HOUR_OF_DAY. getMaxLength and appendNumber pass
 * straight to the wrapped printer in both modes, so only format differs.
 */
package tech.talvodor.core;

import java.util.Calendar;

public final class HourFieldPrinter implements FieldPrinter {
   public final byte mode;
   public final FieldPrinter formatter;

   public  HourFieldPrinter(final FieldPrinter formatter, final byte mode) {
      this.mode = mode;
      this.formatter = formatter;
   }

   @Override
   public final int getMaxLength() {
      final byte mode = this.mode;
      final FieldPrinter formatter = this.formatter;
      switch (mode) {
         default: {
            return formatter.getMaxLength();
         }
         case 0: {
            return formatter.getMaxLength();
         }
      }
   }

   @Override
   public final void appendNumber(final StringBuffer sb, final int n) {
      final byte mode = this.mode;
      final FieldPrinter formatter = this.formatter;
      switch (mode) {
         default: {
            formatter.appendNumber(sb, n);
            return;
         }
         case 0: {
            formatter.appendNumber(sb, n);
         }
      }
   }

   @Override
   public final void format(final StringBuffer sb, final Calendar calendar) {
      final byte mode = this.mode;
      final FieldPrinter formatter = this.formatter;
      switch (mode) {
         default: {
            // hour of day: 0 is printed as the field's maximum plus one
            final int hour = calendar.get(11);
            int n = hour;
            if (hour == 0) {
               // For a GregorianCalendar the maximum of HOUR_OF_DAY is 23, so midnight prints as
               // 24.
               n = calendar.getMaximum(11) + 1;
            }
            formatter.appendNumber(sb, n);
            return;
         }
         case 0: {
            // hour of am/pm: 0 is printed as the field's least maximum plus one
            final int hour = calendar.get(10);
            int leastMaximum = hour;
            if (hour == 0) {
               // For a GregorianCalendar the least maximum of HOUR is 11, so midnight and noon
               // print as 12.
               leastMaximum = calendar.getLeastMaximum(10) + 1;
            }
            formatter.appendNumber(sb, leastMaximum);
            return;
         }
      }
   }
}
