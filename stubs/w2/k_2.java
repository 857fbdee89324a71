// Stand-in for media3's Loader.Loadable under an odd name (a type in app.media.InstallerHelper's loader callbacks).
package w2;

public interface k_2 {
}
