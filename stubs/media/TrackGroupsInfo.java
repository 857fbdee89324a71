// Stand-in for media3's AudioAttributes (used where no audio attributes command is available) under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable; DEFAULT is the empty value.
package media;

public final class TrackGroupsInfo {
    public static final TrackGroupsInfo DEFAULT = new TrackGroupsInfo();
}
