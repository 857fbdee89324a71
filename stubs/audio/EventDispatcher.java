// Stand-in for media3's AudioRendererEventListener.EventDispatcher under the name the code uses, reached only by library branches of app.tasks.DispatchRunnable: its handler (null drops events) and listener.
package audio;

import android.os.Handler;

public class EventDispatcher {
    public final Handler handler;
    public final ControllerRef listener;

    public EventDispatcher(Handler handler, ControllerRef listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
