/*
 * Schedules a DispatchingCallback and returns its ScheduledFuture, which DelegatingScheduledFuture
 * wraps.
 */
package app.task;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledFutureFactory {
  ScheduledFuture schedule(DispatchingCallback callback);
}
