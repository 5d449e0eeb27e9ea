/*
 * Callback receiving a status code and a result object through onResult.
 */
package tech.talvodor.core;

public interface ResultCallback4 {
    void onResult(int statusCode, Object data);
}
