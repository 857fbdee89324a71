// Stand-in for a Guava ListenableFuture under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable (the worker's result future).
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableResult extends ListenableFuture<Object> {
}
