// Stand-in for media3's MediaSession.ControllerInfo under an odd name, reached only by library branches of app.ui.callbacks.MultiTaskRunner.
package k4;

public class s_2 {
}
