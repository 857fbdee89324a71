// Stand-in for a media3 session task under an odd name (implemented by app.ui.callbacks.MultiTaskRunner).
package k4;

public interface d1 {
    Object d(a0_2 session, s_2 controller, int sequenceNumber);
}
