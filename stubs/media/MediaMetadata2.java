// Stand-in for media3's MediaMetadata (playlist metadata) under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable; EMPTY is the empty value.
package media;

public final class MediaMetadata2 {
    public static final MediaMetadata2 EMPTY = new MediaMetadata2();
}
