// Stand-in for a media3 audio event task under the name the code uses, posted by a library branch of app.tasks.DispatchRunnable (the int is the merged class's kind); there is no listener to tell, so it does nothing when run.
package audio;

public final class EventTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final EventData data;
    public final int kind;

    public EventTask(EventDispatcher dispatcher, EventData data, int kind) {
        this.dispatcher = dispatcher;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
