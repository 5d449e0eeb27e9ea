// Stand-in for the Mobile Ads SDK's flag store (renamed): every flag reads as its default.
package tech.talvodor.core;

public final class AdFlagStore {
    public static final AdFlagStore instance = new AdFlagStore();

    public final Reader reader = new Reader();

    public static final class Reader {
        public Object get(AdFlags.Flag flag) {
            return flag.defaultValue;
        }
    }
}
