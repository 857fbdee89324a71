// Stand-in for a media3 audio sink listener under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: its event dispatcher.
package audio;

public class DispatcherWrapper {
    public final EventDispatcher eventDispatcher;

    public DispatcherWrapper(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
