/*
 * Reports that no public key exists for the given kid, with the kid in the message.
 */
package tech.talvodor.core;

public final class MissingKeyException extends AppException {
   public MissingKeyException(String kid) {
      super(Texts.concat('"', "Could not find a public key for kid \"", kid), null);
   }

   @Override
   public final String toString() {
      // Prints the superclass name, not this class's own name.
      return new StringBuilder(MissingKeyException.class.getSuperclass().getName()).append(": ").append(getMessage()).toString();
   }
}
