/*
 * Wraps a ScheduledFuture made by a ScheduledFutureFactory, keeping this future's own result in
 * BaseFuture while delay, ordering and cancellation of the scheduled work are forwarded to that
 * delegate.
 */
package app.task;

import future.BaseFuture;
import future.Cancellation;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelegatingScheduledFuture extends BaseFuture implements ScheduledFuture {
  public final ScheduledFuture delegate;

  public DelegatingScheduledFuture(ScheduledFutureFactory factory) {
    // The callback of kind 0 gets this future as its target, and it is handed to the factory
    // before delegate is assigned.
    this.delegate = factory.schedule(new DispatchingCallback(this, 0));
  }

  @Override
  public final void cancelDelegate() {
    Object value = this.value;
    // The delegate is interrupted only when the stored value is a Cancellation whose
    // wasInterrupted flag is set; any other value cancels it without interruption.
    delegate.cancel(value instanceof Cancellation && ((Cancellation) value).wasInterrupted);
  }

  @Override
  public final long getDelay(TimeUnit unit) {
    return delegate.getDelay(unit);
  }

  @Override
  public final int compareTo(Object other) {
    return delegate.compareTo((Delayed) other);
  }
}
