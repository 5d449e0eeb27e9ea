/*
 * Three overflow choices; their declared order fixes the ordinals 0, 1 and 2.
 */
package tech.talvodor.core;

public enum OverflowStrategy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    OverflowStrategy() {
    }
}
