/*
 * Binder interface whose DESCRIPTOR constant is built by replacing dollar signs with dots.
 */
package tech.talvodor.core;

import android.os.IInterface;

public interface MultiInstanceInvalidationService extends IInterface {
	String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$','.');
}
