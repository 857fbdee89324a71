// Stand-in for Guava's AbstractFuture under an odd name, reached only by a library branch of app.ui.TaskRunnable: u holds the state.
package v8;

public class p_2 {
    public Object u;
}
