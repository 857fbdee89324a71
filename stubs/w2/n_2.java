// Stand-in for media3's Loader under an odd name; y is its DONT_RETRY load error action, named by app.media.InstallerHelper.
package w2;

public final class n_2 {
    public static final i4.d_2 y = new i4.d_2();

    private n_2() {
    }
}
