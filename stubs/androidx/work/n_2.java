// Stand-in: androidx.work.n_2 is the queue worker of a sequential executor (app.task.SerialExecutor) under the name the code uses: it runs the queued tasks one by one.
package androidx.work;

import app.task.SerialExecutor;

public final class n_2 implements Runnable {

    // SerialExecutor's run states.
    private static final int INITIAL = 1;
    private static final int RUNNING = 4;

    private final SerialExecutor executor;

    public n_2(SerialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        synchronized (executor.queue) {
            if (executor.runState == RUNNING) return;
            executor.runSequence++;
            executor.runState = RUNNING;
        }
        while (true) {
            Runnable task;
            synchronized (executor.queue) {
                task = (Runnable) executor.queue.poll();
                if (task == null) {
                    executor.runState = INITIAL;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                SerialExecutor.log.log(java.util.logging.Level.SEVERE, "Exception while executing runnable " + task, e);
            }
        }
    }
}
