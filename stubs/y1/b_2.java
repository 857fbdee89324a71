// Stand-in for a media3 notification task under an odd name, reached only by a library branch of app.ui.TaskRunnable; it holds its arguments and does nothing when run.
package y1;

public final class b_2 implements Runnable {
    public final Object state;
    public final Object value;
    public final int kind;

    public b_2(Object state, Object value, int kind) {
        this.state = state;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
