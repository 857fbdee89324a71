// Stand-in for a library flag holder under an odd name, reached only by a library branch of app.media.InstallerHelper.
package x2;

public final class b_2 {
    public static final Object b = new Object();
    public static boolean c = true;
}
