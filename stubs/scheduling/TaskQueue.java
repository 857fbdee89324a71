// Stand-in for OkHttp's task runner (TaskRunner.INSTANCE) that a connection pool's settings name; it is only passed along.
package scheduling;

public final class TaskQueue {
    public static final TaskQueue instance = new TaskQueue();

    private TaskQueue() {
    }
}
