package tech.talvodor.core;

/**
 * When the rating prompt may show: at most maxDisplays times within periodDays days.
 */
public final class RateMeConfig {
    private final int maxDisplays;
    private final int periodDays;

    public RateMeConfig(int maxDisplays, int periodDays) {
        this.maxDisplays = maxDisplays;
        this.periodDays = periodDays;
    }

    public final int getMaxDisplays() {
        return maxDisplays;
    }

    public final int getPeriodDays() {
        return periodDays;
    }
}
