// Stand-in for a media3 session controller request under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable (read there as a session.ControllerId).
package session;

public class ControllerRequest {
}
