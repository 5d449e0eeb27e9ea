/*
 * Keeps one static ComposableLambdaImpl, created at class load, that wraps
 * ComposableContent.INSTANCE for reuse.
 */
package tech.talvodor.core;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableHolder {
  public static final ComposableLambdaImpl cachedLambda = new ComposableLambdaImpl(641200809, false, ComposableContent.INSTANCE);
}
