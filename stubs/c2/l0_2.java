// Stand-in for a media3 listener under an odd name, reached only by a library branch of app.media.InstallerHelper; a is its single callback.
package c2;

public interface l0_2 {
    void a();
}
