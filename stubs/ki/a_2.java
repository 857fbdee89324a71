// Stand-in for OkHttp's concurrent Task under an odd name, reached only by a library branch of app.events.ProgressRunnable.
package ki;

public abstract class a_2 {
    public String a;
    public b_2 c;

    /** runOnce: returns the delay before the next run, or -1. */
    public abstract long a();
}
