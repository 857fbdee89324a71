// Stand-in for a result type under an odd name, reached only by library branches of TaskRunnable, MultiTaskRunner and DeferredTask.
package m5;

public interface h_2 {
}
