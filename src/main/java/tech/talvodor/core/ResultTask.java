/*
 * A Runnable with two modes. Mode 0 calls the holder's loader and stores a LoadResult, with the
 * holder's options and timeout, in holder.pending. Any other mode hands a new mode-0 task to the
 * holder's executor, so the load runs there.
 */
package tech.talvodor.core;

public final class ResultTask implements Runnable {
  public final ResultHolder holder;
  public final byte mode;
  
  public ResultTask(ResultHolder holder, byte mode) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override
  public final void run() {
    if (mode == 0) {
      Loader loader = holder.loader;
      LoadResult loadResult = new LoadResult(loader.load(), holder.options, holder.timeout);
      holder.pending.set(loadResult);
    } else {
      ResultTask newTask = new ResultTask(holder, (byte) 0);
      holder.executor.execute(newTask);
    }
  }
    
}
