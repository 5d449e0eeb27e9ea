/*
 * Holds a ValueSource and reports a fixed type code: the same constant for every instance,
 * whatever provider it holds.
 */
package tech.talvodor.core;

public final class TypeCodeProvider implements TypeCodeSource {
   public final ValueSource provider;

   public TypeCodeProvider(ValueSource provider) {
      this.provider = provider;
   }

   @Override
   public final int getTypeCode() {
      return 1718776947;
   }
}
