// Stand-in for the Mobile Ads SDK's flag registry (renamed): every flag reads as its default.
package tech.talvodor.core;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Store store = new Store();

    public static final class Store {
        public Object getValue(AdFlags.Flag flag) {
            return flag.defaultValue;
        }
    }
}
