/*
 * Immutable set of three display booleans copied from a FeatureFlagsBuilder. Two instances are
 * equal when all three flags match. DEFAULT holds whatever a freshly created builder produces.
 */
package tech.talvodor.core;

public final class FeatureFlags {
  public static final FeatureFlags DEFAULT = new FeatureFlagsBuilder().build();
  public final boolean showPrimary;
  public final boolean showSecondary;
  public final boolean showFooter;

  public FeatureFlags(FeatureFlagsBuilder paramFeatureFlagsBuilder) {
    this.showPrimary = paramFeatureFlagsBuilder.showPrimary;
    this.showSecondary = paramFeatureFlagsBuilder.showSecondary;
    this.showFooter = paramFeatureFlagsBuilder.showFooter;
  }

  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject)
      return true;
    if (paramObject == null || getClass() != paramObject.getClass())
      return false;
    FeatureFlags other = (FeatureFlags) paramObject;
    if (this.showPrimary != other.showPrimary || this.showSecondary != other.showSecondary)
      return false;
    return (this.showFooter == other.showFooter);
  }

  @Override
  public final int hashCode() {
    // Packs the flags into separate bits, so each of the eight combinations hashes to its own
    // value from 0 to 7; e.g. primary and footer set gives 4 + 0 + 1 = 5.
    return ((this.showPrimary ? 1 : 0) << 2) + ((this.showSecondary ? 1 : 0) << 1) + (this.showFooter ? 1 : 0);
  }
}
