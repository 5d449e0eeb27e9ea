/*
 * Holds one boolean flag, read through a content URI, that defaults to false.
 */
package tech.talvodor.core;

public final class MeasurementFlags {
   public static final FlagValue UPDATE_WITH_ANALYTICS_FIX = (new FlagFactory(FlagUris.contentUri(), true, true)).createBoolean("measurement.collection.service.update_with_analytics_fix", false);
}
