// Stand-in for OkHttp's TaskRunner under an odd name, reached only by a library branch of app.events.ProgressRunnable.
package ki;

import java.util.logging.Logger;

public class c_2 {
    public int g;
    public Logger b = Logger.getLogger(c_2.class.getName());

    /** awaitTaskToRun: nothing is queued here. */
    public a_2 b() {
        return null;
    }

    /** afterRun. */
    public static void a(c_2 runner, a_2 task, long delayNanos, boolean completedNormally) {
    }
}
