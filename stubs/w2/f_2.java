// Stand-in for media3's bandwidth meter network-type listener under an odd name, reached only by a library branch of app.events.DeferredTask; a is its meter.
package w2;

public final class f_2 {
    public final g_2 a;

    public f_2(g_2 meter) {
        this.a = meter;
    }
}
