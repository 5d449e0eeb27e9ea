/*
 * Pairs a primary and a secondary result in two final fields, set once in the constructor.
 */
package tech.talvodor.core;

public final class ResultPair {
    public final PrimaryResult first;
    public final SecondaryResult second;

    public ResultPair(PrimaryResult primaryResult, SecondaryResult secondaryResult) {
        this.first = primaryResult;
        this.second = secondaryResult;
    }
}
