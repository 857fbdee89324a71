// Stand-in for a library callback under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package t5;

public class b_2 {
    public Object d;
    public Object e;

    public void d(Object key, Object value) {
    }
}
