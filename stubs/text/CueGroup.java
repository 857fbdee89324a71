// Stand-in for media3's CueGroup under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable; EMPTY has no cues.
package text;

public final class CueGroup {
    public static final CueGroup EMPTY = new CueGroup();
}
