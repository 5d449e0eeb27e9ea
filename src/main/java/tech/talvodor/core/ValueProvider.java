package tech.talvodor.core;

/**
 * get is untyped, so callers must cast the returned Object.
 */
public interface ValueProvider {
    Object get();

    /**
     * The second class that was named ValueProvider: gives a FilterSets' options.
     */
    final class OfFilterSets implements ObjectSource {
       public final FilterSets source;

       public OfFilterSets(FilterSets source) {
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
}
