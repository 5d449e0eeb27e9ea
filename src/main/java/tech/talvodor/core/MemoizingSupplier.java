/*
 * Wraps a ValueSupplier so it is called on the first get() only, after which the result is served
 * from a field. The delegate is cleared once used, and toString shows either the pending delegate
 * or the cached value.
 */
package tech.talvodor.core;

public final class MemoizingSupplier implements ValueSupplier {
    public volatile ValueSupplier delegate;
    public  Object value;
    public final Lock2 lock = new Lock2();

    @Override
    public final Object get() {
        // Double-checked: the delegate is called at most once, then dropped.
        if (this.delegate != null) {
            Lock2 monitor = this.lock;
            synchronized(monitor) {
                // The re-check under the lock stops a second thread from calling the delegate
                // after the first finished.
                if (this.delegate != null) {
                    Object result = this.delegate.get();
                    this.value = result;
                    // Writing value before the volatile delegate write means a thread that reads
                    // delegate as null also sees value.
                    this.delegate = null;
                    return result;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        Object description = this.delegate;
        if (description == null) {
            String valueText = String.valueOf(this.value);
            // The extra capacity fits the 24-character prefix plus ">". A cached "x" prints as
            // Suppliers.memoize(<supplier that returned x>).
            description = StringUtil.concat(new StringBuilder(valueText.length() + 25), "<supplier that returned ", valueText, ">");
        }

        String text = description.toString();
        return StringUtil.concat(new StringBuilder(text.length() + 19), "Suppliers.memoize(", text, ")");
    }

    public MemoizingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }
}
