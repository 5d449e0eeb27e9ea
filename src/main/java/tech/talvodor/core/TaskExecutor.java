/*
 * An Executor type that adds no methods of its own.
 */
package tech.talvodor.core;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
