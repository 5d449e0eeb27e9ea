// Stand-in for Kotlin's Result.Failure (renamed): a failed result holding its exception.
package tech.talvodor.core;

public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
