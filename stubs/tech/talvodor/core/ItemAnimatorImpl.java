// Stands in for a drag-and-drop library's renamed item animator (not served): the default animator.
package tech.talvodor.core;

import androidx.recyclerview.widget.DefaultItemAnimator;

public final class ItemAnimatorImpl extends DefaultItemAnimator {
}
