// Stand-in for a library value source under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package u5;

public class f_2 {
    public Object e;
}
