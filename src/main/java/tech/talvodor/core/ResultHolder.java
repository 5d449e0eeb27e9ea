/*
 * Holder for a single ResultValue kept in a final field.
 */
package tech.talvodor.core;

public final class ResultHolder {
    public final ResultValue value;

    public ResultHolder(ResultValue resultValue) {
        this.value = resultValue;
    }
}
