/*
 * Narrows an int to a byte and hands each request a new WorkLogger built from that byte, ignoring
 * the key; two factories are equal when their bytes match.
 */
package tech.talvodor.core;

public final class ByteValueFactory implements ValueFactory {
   public final byte value;

   public ByteValueFactory(int value) {
      this.value = (byte)value;
   }

   @Override
   public ValueHolder create(RequestKey key) {
      return new WorkLogger(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof ByteValueFactory) {
         ByteValueFactory that = (ByteValueFactory)other;
         if (this.value == that.value) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // The byte itself is the hash, so it can be negative: 200 narrows to -56.
      return this.value;
   }
}
