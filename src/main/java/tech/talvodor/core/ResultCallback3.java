/*
 * Callback that receives either a Throwable through onFailure or a result object through
 * onSuccess.
 */
package tech.talvodor.core;

public interface ResultCallback3 {
    public abstract void onFailure(Throwable th);

    public abstract void onSuccess(Object obj);
}
