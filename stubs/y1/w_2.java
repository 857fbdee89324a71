// Stand-in for media3's HandlerWrapper under an odd name, reached only by a library branch of app.ui.TaskRunnable: a is the handler, c posts a task.
package y1;

import android.os.Handler;

public class w_2 {
    public final Handler a;

    public w_2(Handler handler) {
        this.a = handler;
    }

    public boolean c(Runnable task) {
        return a.post(task);
    }
}
