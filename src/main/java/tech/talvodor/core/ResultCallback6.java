/*
 * Single-method callback interface that receives one result as an untyped Object.
 */
package tech.talvodor.core;

public interface ResultCallback6 {

    void onResult(Object result);
}
