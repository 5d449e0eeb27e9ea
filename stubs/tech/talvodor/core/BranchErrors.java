// Stand-in for Kotlin's renamed "no when-branch matched" failure.
package tech.talvodor.core;

public final class BranchErrors {
    private BranchErrors() {
    }

    public static void noBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
