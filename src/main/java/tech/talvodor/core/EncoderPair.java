/*
 * Pairs an encoder source with a fresh state object created with kind 6.
 */
package tech.talvodor.core;

public final class EncoderPair {
   public final EncoderSource source;
   public final KindedState state;

   public EncoderPair(EncoderSource source) {
      this.source = source;
      this.state = new KindedState((byte)6);
   }
}
