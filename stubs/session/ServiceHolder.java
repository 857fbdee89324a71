// Stand-in for media3 session's MediaSessionLegacyStub under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: its controller callbacks and its legacy session (impl is a legacy.SessionWrapper).
package session;

public class ServiceHolder {
    /** The legacy controller callbacks; onPlayerChanged is told of a new player (no controllers here). */
    public static class Callbacks {
        public void onPlayerChanged(int sequenceNumber, PlayerInterface player) {
        }
    }

    /** The legacy session; impl is its implementation. */
    public static class SessionCompat {
        public Object impl;
    }

    public final Callbacks callbacks = new Callbacks();
    public final SessionCompat sessionCompat = new SessionCompat();
}
