/*
 * Unit of work that can be applied, fed events, cancelled and polled for completion.
 */
package tech.talvodor.core;

public interface Task {
  TaskResult apply();

  boolean accept(TaskEvent event);

  void cancel();

  boolean isFinished();
}
