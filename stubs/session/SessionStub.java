// Stand-in for media3's MediaSessionStub under the name the code uses, reached only by library branches of app.tasks.DispatchRunnable: its connected controllers.
package session;

import controllers.ControllerRegistry;

public class SessionStub {
    public final ControllerRegistry controllers = new ControllerRegistry();
}
