// Stand-in for media3's Loader.LoadErrorAction under an odd name, named only by app.media.InstallerHelper.
package i4;

public class d_2 {
}
