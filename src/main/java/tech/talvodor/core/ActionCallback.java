/*
 * Callback contract: handle receives a WorkSpec together with an AbstractEntry.
 */
package tech.talvodor.core;

import androidx.work.impl.model.WorkSpec;

public interface ActionCallback {
  public abstract void handle(final WorkSpec workSpec, final AbstractEntry entry);
}
