// Stand-in for a dependency-injection component under an odd name, built by app.media.InstallerHelper.createDependencies.
package o;

public class f3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
