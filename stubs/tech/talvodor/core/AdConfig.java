// Stand-in for the Mobile Ads SDK's flag reader (renamed): every flag reads as its default.
package tech.talvodor.core;

public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object getValue(AdFlags.Flag flag) {
            return flag.defaultValue;
        }
    }
}
