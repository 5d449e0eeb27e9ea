package tech.talvodor.core;

/**
 * Single callback with no arguments. Implementers learn only that something changed.
 */
public interface SystemConditionListener {
	/**
	 * Called when the system condition changes.
	 */
	void systemConditionChanged();
}
