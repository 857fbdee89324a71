/*
 * Drives a BaseTask in two steps. Step 0, posted to the main handler, calls onPreExecute and then
 * submits step 1 to the task's pool. Any other step runs doInBackground there and posts the result
 * string to the main thread through app.ui.TaskRunnable with code 15.
 */
package app.util;

import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final int step;
    public final BaseTask task;

    public TaskRunnable(BaseTask task, int step) {
        this.step = step;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                BaseTask task = this.task;
                task.onPreExecute();
                ((ThreadPoolExecutor) task.context).execute(new TaskRunnable(task, 1));

                break;
            default:
                BaseTask bgTask = this.task;
                try {
                    String result = bgTask.doInBackground();
                    bgTask.getMainHandler().post(new app.ui.TaskRunnable(15, bgTask, result));
                } catch (Exception e) {
                    // On failure the exception is logged and no result is posted to the main
                    // thread.
                    Log.e("AsyncTaskExecutor", "Error executing task", e);
                }

                break;
        }
    }
}
