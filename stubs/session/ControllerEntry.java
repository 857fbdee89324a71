// Stand-in for media3's MediaSession.ControllerInfo under the name the code uses, reached only by library branches of app.tasks.DispatchRunnable.
package session;

public class ControllerEntry {
}
