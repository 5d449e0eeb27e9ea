/*
 * Callback interface that receives the ClickableItem that was clicked.
 */
package tech.talvodor.common;

public interface OnItemClickListener {
    void onClick(ClickableItem item);
}
