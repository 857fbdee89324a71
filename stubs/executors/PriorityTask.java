// Stand-in for a library executor's thread settings (priority and StrictMode policy) that a task applies before it runs.
package executors;

import android.os.StrictMode;

public final class PriorityTask {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
