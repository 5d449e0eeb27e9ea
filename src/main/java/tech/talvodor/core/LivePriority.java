/*
 * Holds a live-announcement priority as a boolean: polite or assertive, with value equality and
 * readable names.
 */
package tech.talvodor.core;

public final class LivePriority {
    public final boolean assertive;

    public LivePriority(int assertive) {
        // Any nonzero int, positive or negative, means assertive, and only zero means polite; for
        // example 2 and -1 both give assertive.
        this.assertive = assertive != 0;
    }

    public final boolean equals(Object other) {
        if (other instanceof LivePriority) {
            return this.assertive == ((LivePriority) other).assertive;
        }
        return false;
    }

    public final int hashCode() {
        // Hashes to 1 or 0, matching equals, which compares only the flag.
        return Integer.hashCode(this.assertive ? 1 : 0);
    }

    public final String toString() {
        boolean isAssertive = this.assertive;
        return !isAssertive ? "Polite" : isAssertive ? "Assertive" : "Unknown";
    }
}
