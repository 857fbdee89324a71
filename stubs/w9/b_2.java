// Stand-in for a Dagger factory class under an odd name, built by app.media.InstallerHelper.createDependencies.
package w9;

public final class b_2 {
    public final u9.b_2 a;
    public final u9.b_2 b;
    public final Object c;
    public final int kind;

    public b_2(u9.b_2 a, u9.b_2 b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }
}
