/*
 * Funnels submitted tasks through one shared ArrayDeque and hands a single worker object to the
 * delegate executor. When the state is RUNNING or SUSPENDED, execute only queues the task;
 * otherwise it wraps the task, sets QUEUED and submits the worker. Every read and write of queue
 * and runState that matters is done while holding the queue's monitor.
 */
package app.task;

import androidx.work.n_2;

import com.google.android.gms.common.internal.Preconditions;

import wrappers.TaskWrapper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SerialExecutor implements Executor {
  public static final Logger log = Logger.getLogger(SerialExecutor.class.getName());

  public final Executor delegate;

  public final ArrayDeque queue = new ArrayDeque<>();

  private static final int INITIAL = 1;
  private static final int QUEUED = 2;
  private static final int SUSPENDED = 3;
  private static final int RUNNING = 4;

  public int runState = INITIAL;

  public long runSequence = 0;

  public final n_2 worker = new n_2(this);

  public SerialExecutor(Executor delegate) {
    // checkNotNull throws a NullPointerException for a null delegate and otherwise returns it.
    this.delegate = Preconditions.checkNotNull(delegate);
  }

  @Override
  public final void execute(Runnable task) {
    Preconditions.checkNotNull(task);
    final long oldRunSequence;
    final TaskWrapper submittedTask;
    synchronized (queue) {
      if (runState == RUNNING || runState == SUSPENDED) {
        queue.add(task);
        return;
      }

      // The sequence is captured so that the check after submission can tell whether the state
      // moved on in between.
      oldRunSequence = runSequence;
      // Only a task that triggers a submission is wrapped; tasks added while RUNNING or SUSPENDED
      // go into the queue as they are.
      submittedTask = new TaskWrapper(task, 2);
      queue.add(submittedTask);
      runState = QUEUED;
    }

    try {
      delegate.execute(worker);
    } catch (RuntimeException | Error t) {
      synchronized (queue) {
        // The wrapped task is taken back out only when it is still pending, in state INITIAL or
        // QUEUED.
        boolean removed = (runState == INITIAL || runState == QUEUED) && queue.removeLastOccurrence(submittedTask);
        // Only a rejection of a task that was still queued is swallowed.
        if (!(t instanceof RejectedExecutionException) || removed) {
          throw t;
        }
      }
      return;
    }
    // This unlocked read is a quick filter; the state and the sequence are checked again under the
    // lock before SUSPENDED is set.
    if (runState == QUEUED) {
      synchronized (queue) {
        if (runSequence == oldRunSequence && runState == QUEUED) {
          runState = SUSPENDED;
        }
      }
    }
  }

  @Override
  public final String toString() {
    // The text shows the identity hash and the delegate.
    return "SequentialExecutor@" + System.identityHashCode(this) + "{" + delegate + "}";
  }

}
