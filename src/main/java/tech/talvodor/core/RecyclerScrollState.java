/*
 * Plain mutable holder for a RecyclerView's touch state: down and last pointer positions, drag
 * distance, dragging flag and fling state.
 */
package tech.talvodor.core;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollState {
    public RecyclerView recyclerView;
    public androidx.recyclerview.widget.i layoutManager;
    public ItemAdapter adapter;
    public int downX;
    public int downY;
    public int lastX;
    public int lastY;
    public int dragDistance;
    public boolean dragging;
    public FlingState lastVelocity;
    public FlingState pendingFling;
}
