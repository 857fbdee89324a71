// Stand-in for media3's MediaSessionImpl under an odd name, reached only by library branches of app.ui.callbacks.MultiTaskRunner: t is its player, j tells whether it is released, l resolves media items (none here).
package k4;

public class a0_2 {
    public i1_2 t;
    public boolean released;

    public boolean j() {
        return released;
    }

    public Object l(s_2 controller, Object mediaItems) {
        return mediaItems;
    }
}
