// Stand-in for a media3 session player task under an odd name (implemented by app.ui.callbacks.MultiTaskRunner).
package k4;

public interface b1_2 {
    void c(i1_2 player, s_2 controller);
}
