// Stand-in for media3's MediaSessionStub under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner; k0 sends a session result (no controllers here).
package k4;

public class e1_2 {
    public static void k0(a0_2 session, s_2 controller, int sequenceNumber, p1_2 result) {
    }
}
