// Stand-in for a media3 session controller key under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: key identifies the controller.
package session;

public class ControllerId extends ControllerRequest {
    public final Object key;

    public ControllerId(Object key) {
        this.key = key;
    }
}
