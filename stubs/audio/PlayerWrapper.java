// Stand-in for a media3 audio renderer under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: its event dispatcher.
package audio;

public class PlayerWrapper {
    public final EventDispatcher eventDispatcher;

    public PlayerWrapper(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
