// Stand-in for a library web view type under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package o5;

public class e_2 {
    public void a(Object message, boolean flag) {
    }
}
