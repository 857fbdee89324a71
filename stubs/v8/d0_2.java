// Stand-in for a Guava future under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package v8;

public class d0_2 extends p_2 {
}
