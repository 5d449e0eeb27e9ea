package tech.talvodor.a;

/**
 * Decides which dates and years can be selected; by default all of them can.
 */
public interface f17 {
    /**
     * Returns whether the date at the given time in milliseconds can be selected.
     */
    default boolean isSelectableDate(long utcTimeMillis) {
        return true;
    }

    /**
     * Returns whether the given year can be selected.
     */
    default boolean isSelectableYear(int year) {
        return true;
    }
}
