// Stand-in for media3's NetworkTypeObserver under an odd name, reached only by library branches of app.ui.TaskRunnable and app.events.DeferredTask: a is the executor, c records the network type, b reads it.
package y1;

import java.util.concurrent.Executor;

public class r {
    public final Executor a;
    public int networkType;

    public r(Executor executor) {
        this.a = executor;
    }

    public int b() {
        return networkType;
    }

    public void c(int networkType) {
        this.networkType = networkType;
    }
}
