package tech.talvodor.core;

public final class ValueProvider implements ObjectSource {
   public final FilterSets source;

   public ValueProvider(FilterSets source) {
      super();
      this.source = source;
   }

   /**
    * Reads `source.options` on every call rather than caching it.
    */
   @Override
   public final Object getValue() {
      return this.source.options;
   }
}
