/*
 * Stateless singleton aggregation selector whose supports check accepts every instrument and whose
 * text form is its class name.
 */
package tech.talvodor.core;

public final class DropAggregation implements Marker, AggregationSelector {
   public static final DropAggregation INSTANCE = new DropAggregation();

   @Override
   public final boolean supports(InstrumentInfo value) {
      return true;
   }

   @Override
   public final String toString() {
      return "DropAggregation";
   }
}
