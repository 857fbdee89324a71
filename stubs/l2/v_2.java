// Stand-in for a media3 scoring function under an odd name, implemented by app.ui.callbacks.MultiTaskRunner.
package l2;

public interface v_2 {
    int a(Object o);
}
