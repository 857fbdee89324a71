// Stand-in for media3's Consumer under an odd name (implemented by app.ui.callbacks.MultiTaskRunner).
package y1;

public interface h_2 {
    void accept(Object value);
}
