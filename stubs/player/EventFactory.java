// Stand-in for a media3 analytics listener event under the name the code uses, reached only by library branches of app.tasks.DispatchRunnable (the int is the merged class's kind).
package player;

public final class EventFactory {
    public final int kind;

    public EventFactory(int kind) {
        this.kind = kind;
    }
}
