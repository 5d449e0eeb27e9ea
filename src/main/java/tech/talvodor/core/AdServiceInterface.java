/*
 * Binder interface type that extends IInterface and adds no methods of its own.
 */
package tech.talvodor.core;

import android.os.IInterface;

public interface AdServiceInterface extends IInterface {
}
