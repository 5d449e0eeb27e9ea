/*
 * Three-state enum that maps a nullable Boolean to a requirement status through its companion.
 */
package tech.talvodor.core;

public enum RequirementStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED;

    /**
     * Built once from values(), so the list follows declaration order.
     */
    private static final EntryList entries = EntryLists.of(values());

    public static EntryList getEntries() { return entries; }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}
        public Companion(ConstructorMarker marker) { this(); }

        /**
         * null gives UNKNOWN, false gives NOT_REQUIRED and true gives REQUIRED; a non-null Boolean
         * is always one of the last two, so no argument reaches the final branch.
         */
        public final RequirementStatus fromBoolean(Boolean value) {
            if (value == null) {
                return UNKNOWN;
            }
            if (value.equals(false)) {
                return NOT_REQUIRED;
            }
            if (value.equals(true)) {
                return REQUIRED;
            }
            Logger2.logUnexpected();
            return null;
        }
    }
}
