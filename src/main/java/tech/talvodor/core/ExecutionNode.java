/*
 * Node in a singly linked list of runnables, each paired with the executor that should run it.
 * SENTINEL carries neither.
 */
package tech.talvodor.core;

import java.util.concurrent.Executor;

public final class ExecutionNode
{

    public ExecutionNode()
    {
        runnable = null;
        executor = null;
    }

    public ExecutionNode(Runnable runnable, Executor executor)
    {
        this.runnable = runnable;
        this.executor = executor;
    }

    public final Executor executor;
    /**
     * Links to the following node. It is the only mutable field, so nodes can be chained after
     * construction.
     */
    public ExecutionNode next;
    public static final ExecutionNode SENTINEL = new ExecutionNode();
    public final Runnable runnable;
}
