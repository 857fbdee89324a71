// Stand-in for a media3 function object under an odd name, reached only by a library branch of app.ui.TaskRunnable; apply_2 maps a value.
package c2;

public interface z_2 {
    Object apply_2(Object value);
}
