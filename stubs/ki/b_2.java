// Stand-in for OkHttp's TaskQueue under an odd name, reached only by a library branch of app.events.ProgressRunnable.
package ki;

public class b_2 {
}
