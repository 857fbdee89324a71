// Stand-in for a media3 flush callback under an odd name, reached only by a library branch of app.events.DeferredTask.
package l2;

public class f_2 {
    public final Object a = new Object();
    public boolean m;
    public long l;

    public void a() {
    }

    public void b(Throwable error) {
    }
}
