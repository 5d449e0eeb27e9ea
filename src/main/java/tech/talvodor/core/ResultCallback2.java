/*
 * Single-method callback that receives a CallbackResult.
 */
package tech.talvodor.core;

public interface ResultCallback2 {
    void onResult(CallbackResult pendingResult);
}
