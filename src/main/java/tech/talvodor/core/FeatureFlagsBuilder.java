package tech.talvodor.core;

// Builder of FeatureFlags; every flag starts off.
public final class FeatureFlagsBuilder {
    public boolean showPrimary;
    public boolean showSecondary;
    public boolean showFooter;

    public FeatureFlags build() {
        return new FeatureFlags(this);
    }
}
