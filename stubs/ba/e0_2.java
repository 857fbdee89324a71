// Stand-in for a TransportRuntime lambda class under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner.
package ba;

public final class e0_2 {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public e0_2(Object a, Object b, Object c, int kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
