/*
 * Checked exception for a failed audio track setup whose message is built from four integer
 * settings, the event context and an optional recoverable marker, with the recoverable flag also
 * kept as a public field.
 */
package tech.talvodor.core;

public final class AudioTrackInitException extends Exception {
   public final boolean recoverable;

   public AudioTrackInitException(int first, int second, int third, int fourth, EventContext context, boolean recoverable, AudioTrackFailure cause) {
      super(buildMessage(first, second, third, fourth, context, recoverable), cause);
      this.recoverable = recoverable;
   }

   private static String buildMessage(int first, int second, int third, int fourth, EventContext context, boolean recoverable) {
      StringBuilder builder = lq2.o("AudioTrack init failed 0 Config(", first, second, ", ", ", ");
      StringFormatter.appendValues(builder, third, ", ", fourth, ") ");
      builder.append(context);
      String suffix;
      // Only a recoverable failure adds a suffix; otherwise the message ends right after the
      // context text.
      if (recoverable) {
         suffix = " (recoverable)";
      } else {
         suffix = "";
      }

      builder.append(suffix);
      return builder.toString();
   }
}
